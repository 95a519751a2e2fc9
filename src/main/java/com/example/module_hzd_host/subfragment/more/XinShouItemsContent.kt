/*
 * Builds the rows of a lazy list: an instance is a function value that adds one full-width white
 * title row to a LazyListScope for each XinShouBeanItem in the state. Tapping a row starts
 * MyXinShouDetailsActivity and passes that row's position in the "indexdetails" extra. The details
 * screen must read the same list in the same order, or that index points at a different entry.
 */
package com.example.module_hzd_host.subfragment.more

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.module_hzd_host.subfragment.detailsactivity.MyXinShouDetailsActivity
import com.example.module_ui_compose.net.data.XinShouBeanItem

/**
 * The rows of the beginner-guide list: one title a guide, whose tap opens its details.
 */
class XinShouItemsContent(
    val xinshoulist: State<List<XinShouBeanItem>>,
    val activity: ZuiXinMoreActivity
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The index is the position in the current list value, so the third title sends 2; an
        // empty list adds no rows.
        scope.itemsIndexed(xinshoulist.value) { index, item ->
            Text(
                text = item.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The activity is only used as a Context here, both to build the Intent
                        // and to start it.
                        activity.startActivity(
                            Intent(activity, MyXinShouDetailsActivity::class.java)
                                .putExtra("indexdetails", index)
                        )
                    }
                    .padding(horizontal = 25.dp, vertical = 15.dp),
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }
}
