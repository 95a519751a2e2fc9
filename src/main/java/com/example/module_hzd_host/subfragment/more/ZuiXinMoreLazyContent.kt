/*
 * Renders a list screen as a callable composable: a black full-size background, then a lazy column
 * whose items come from the activity and a state-held list.
 */
package com.example.module_hzd_host.subfragment.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.module_ui_compose.net.data.XinShouBeanItem

class ZuiXinMoreLazyContent(val activity: ZuiXinMoreActivity, val xinshoulist: State<List<XinShouBeanItem>>) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues){
        // Emitted as a sibling of the LazyColumn, not as its parent.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
        )
        // Keyed on the State holder rather than its current list, so only a new activity or State
        // instance rebuilds the item content.
        val itemcontent = remember(activity,xinshoulist) {
            XinShouItemsContent(xinshoulist,activity)
        }
        LazyColumn(content = itemcontent)
    }
}
