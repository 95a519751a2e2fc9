// Stand-in for the class data binding generates from fragment_game_information.xml: binds its
// views by id and holds the layout's variable `data`.
package com.example.module_zqc_game.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import com.example.module_zqc_game.BR
import com.example.module_zqc_game.R

class FragmentGameInformationBinding(root: View) : ViewDataBinding(root) {
    val bannerContainer: FrameLayout = root.findViewById(R.id.bannerContainer)
    val gameInformationFragmentComposeView: ComposeView =
        root.findViewById(R.id.gameInformationFragmentComposeView)
    var data: Any? = null

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.data) return false
        data = value
        return true
    }
}
