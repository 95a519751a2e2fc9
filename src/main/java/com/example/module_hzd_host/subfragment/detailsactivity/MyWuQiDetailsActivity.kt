/*
 * Shows one detail entry chosen by three intent extras. The title picks which list the view model
 * loads and which flow the Compose content collects, and the two indices pick a group and then an
 * entry within it. initView starts the load in lifecycleScope and sets the Compose content right
 * away, so the column stays empty until the collected list becomes non-empty. It then recomposes
 * with a header row and one lazy row per content block. Tapping the back image finishes the
 * activity.
 */
package com.example.module_hzd_host.subfragment.detailsactivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.example.module_hzd_host.R
import com.example.module_hzd_host.databinding.FragmentTabSubZbBinding
import com.example.module_ui_compose.net.model.ZhiYeModel
import com.fwlst.lib_base.activity.BaseMvvmActivity
import kotlinx.coroutines.launch

class MyWuQiDetailsActivity : BaseMvvmActivity<FragmentTabSubZbBinding, ZhiYeModel>() {
    override fun initLayout(): Int = R.layout.fragment_tab_sub_zb
    override fun initBR(): Int = 0
    override fun initView() {
        // Both indices default to 0 when the extra is absent, and they are used below without
        // bounds checks, so they must fall inside the loaded lists.
        val indextype=intent.getIntExtra("indextype",0)
        val indexdetails=intent.getIntExtra("indexdetails",0)
       val title = intent.getStringExtra("title")
        // Only the three title values start a load; a null or unmatched title loads nothing.
        lifecycleScope.launch {
            when(title){
                "武器"->{viewModel.getWuQitype()}
                "装饰"->{viewModel.getZhuangShitype()}
                "防盗"->{viewModel.getFanJutype()}
            }
        }

        binding.composeview.setContent {

            // This matches the same titles as the load above, so the collected flow is the one
            // being filled; any other title gives null and an empty column.
            val stateDetails = when(title){
                "武器"->{
                    viewModel.wuQiType.collectAsStateWithLifecycle()

                }
                "装饰"->{
                    viewModel.zhuangshiType.collectAsStateWithLifecycle()
                }
                "防盗"->{
                    viewModel.fanJuType.collectAsStateWithLifecycle()
                }
                else -> null
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(25.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ){
                item {
                    if (stateDetails != null) {
                        // The flow is read before the load completes, so the list may still be
                        // empty here, and indexing an empty list would throw.
                        if (stateDetails.value.isNotEmpty()) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ){
                                Image(
                                    painter = painterResource(R.mipmap.a_jt01),
                                    contentDescription = null,
                                    modifier = Modifier.clickable { finish() }
                                )
                                Text(
                                    text = stateDetails.value[indextype].info[indexdetails].name,
                                 modifier = Modifier
                                     .fillMaxWidth()
                                     .wrapContentWidth(Alignment.CenterHorizontally),
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold

                                )
                            }
                        }
                    }
                }
                    // This code sits outside item {} in the LazyColumn content lambda, so it runs
                    // again on each recomposition triggered by a new state value.
                    if (stateDetails != null) {
                        if (stateDetails.value.isNotEmpty()) {
                            // Each block in the selected entry's info list becomes its own lazy
                            // row, in list order, spaced 15.dp apart.
                            items(stateDetails.value[indextype].info[indexdetails].info) { item ->
                                if(item.type==1){
                                    // A block of type 1 is shown as text taken from its `val`
                                    // field.
                                    Text(
                                        text = item.`val`,
                                        modifier = Modifier.padding(bottom = 5.dp),
                                        fontSize = 16.sp
                                    )
                                }
                                // A block of type 2 is an image that Coil loads from img_oss,
                                // filling the width with rounded corners; blocks of any other type
                                // draw nothing.
                                if(item.type==2){
                                    AsyncImage(
                                        model =  item.img_oss,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 0.dp, horizontal = 10.dp)
                                            .clip(RoundedCornerShape(10.dp)),
                                        contentScale = ContentScale.FillWidth
                                    )
                                }
                }
            }
                    }
                }

        }
    }
}
