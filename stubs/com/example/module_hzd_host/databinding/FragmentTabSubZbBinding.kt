// Stand-in for the class data binding generates from fragment_tab_sub_zb.xml: binds its views by id.
package com.example.module_hzd_host.databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import com.example.module_hzd_host.R

class FragmentTabSubZbBinding(root: View) : ViewDataBinding(root) {
    val composeview: ComposeView = root.findViewById(R.id.composeview)
}
