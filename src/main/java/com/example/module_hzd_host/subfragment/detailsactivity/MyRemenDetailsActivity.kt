/*
 * Shows the detail page for one hot-topic entry, picked by an integer index passed in the
 * launching intent. initView starts loading the hot-topic list in the activity's lifecycle
 * coroutine scope. It then fills the binding's compose view with content that collects reMenType
 * as lifecycle-aware state. While that list is empty only an empty LazyColumn is drawn. Once
 * entries arrive, the chosen entry's title heads the page beside a back image that finishes the
 * activity, followed by its info blocks drawn as text or remote images according to their type.
 */
package com.example.module_hzd_host.subfragment.detailsactivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextOverflow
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

class MyRemenDetailsActivity: BaseMvvmActivity<FragmentTabSubZbBinding, ZhiYeModel>() {
    override fun initView() {
        // Request the hot-topic data; the result arrives through reMenType
        lifecycleScope.launch {
            viewModel.getReMentype()
        }
        // Falls back to 0 when the extra is absent, so the first entry of the list is shown.
        val indexdetails = intent.getIntExtra("indexdetails", 0)
        binding.composeview.setContent {
            // Each new list emitted by the view model triggers recomposition, and collection
            // pauses while the activity is below the STARTED lifecycle state.
            val reMenType = viewModel.reMenType.collectAsStateWithLifecycle()
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(25.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                item {
                    // The entry is only indexed once the list has items, so no header is drawn
                    // before the data has loaded.
                    if (reMenType.value.isNotEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Image(
                                painter = painterResource(id = R.mipmap.a_jt01),
                                contentDescription = null,
                                modifier = Modifier.clickable {
                                   // Closing the activity returns to whichever screen launched it.
                                   finish()
                                }
                            )
                            Text(
                                text = reMenType.value[indexdetails].title,
                                modifier = Modifier
                                    .padding(start = 20.dp),
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis // 文字显示不完时用...填充
                                , maxLines = 1 //行数最多1行，和上面一行联用
                            )
                        }

                    }

                }
                // Repeats the header's emptiness check so the body also indexes the list only
                // after it has items.
                if (reMenType.value.isNotEmpty()) {
                    items(reMenType.value[indexdetails].info) {
                        // A type of 1 marks a text block shown from val, and 2 marks an image
                        // loaded by Coil from img_oss. Any other type emits nothing for that item,
                        // though the LazyColumn spacing still applies to it.
                        if (it.type == 1) {
                            Text(text = it.`val`, modifier = Modifier.padding(bottom = 5.dp), fontSize = 16.sp)
                        }
                        if (it.type == 2) {
                            // FillWidth scales the image to the available width while keeping its
                            // aspect ratio, so its height follows from that width.
                            AsyncImage(
                                model = it.img_oss,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp)
                                    .clip(RoundedCornerShape(10.dp)),
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun initBR(): Int {
        return 0
    }

    override fun initLayout(): Int {
        // This layout supplies the composeview that initView fills with Compose content.
        return R.layout.fragment_tab_sub_zb
    }
}
