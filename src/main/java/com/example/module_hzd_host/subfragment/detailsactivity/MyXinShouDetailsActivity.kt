/*
 * Shows one entry of a list loaded through the view model as a scrollable Compose screen inside
 * the binding's composeview. The entry's position comes from the launching intent. Loading starts
 * in a coroutine, and the UI does not wait for it: it recomposes whenever xinShouType changes.
 * While the list is empty nothing is drawn. Once it has items, a header row with a back arrow and
 * the entry's title comes first, then the entry's info elements as text or images.
 */
package com.example.module_hzd_host.subfragment.detailsactivity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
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

class MyXinShouDetailsActivity : BaseMvvmActivity<FragmentTabSubZbBinding, ZhiYeModel>() {

    override fun initLayout(): Int {
        return R.layout.fragment_tab_sub_zb
    }
    override fun initBR() = 0

    override fun initView() {
        // Defaults to 0 when the intent has no "indexdetails" extra, and the same index picks the
        // entry for both the header and the body, so 2 shows the third entry.
        val indexdetails= intent.getIntExtra("indexdetails", 0)
        // Ask the view model to load the beginner guide entries
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            viewModel.getXinShoutype()
        }
        binding.composeview.setContent {
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED,
            // and each new list triggers recomposition.
            val stateDetails by viewModel.xinShouType.collectAsStateWithLifecycle()
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(25.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ){
                // The header is a single lazy item that stays empty until the list has entries.
                item {
                    if(stateDetails.isNotEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.a_jt01),
                                contentDescription = null,
                                modifier = Modifier.clickable(onClick = {
                                    finish()
                                })
                            )
                            Text(
                                modifier = Modifier.padding(start = 20.dp),
                                text = stateDetails[indexdetails].title,
                                fontSize = 18.sp,
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
                // Body items are added only for a non-empty list, because indexing an empty list
                // would throw.
                if(stateDetails.isNotEmpty()) {
                    val info = stateDetails[indexdetails].info
                    // Adds one lazy item per info element, spaced 15dp apart, so an entry with
                    // three elements yields three items below the header.
                    items(info.size){
                        val infobean = info[it]
                        // An element's type matches at most one of the two checks, and any other
                        // type gives an empty item.
                        if (infobean.type == 1) {
                            Text(
                                text = infobean.`val`,
                                modifier = Modifier
                                    .padding(bottom = 5.dp),
                                fontSize = 16.sp,
                            )
                        }
                        if(infobean.type == 2) {
                            // Coil loads img_oss asynchronously, and FillWidth scales the image to
                            // the padded width while keeping its aspect ratio.
                            AsyncImage(
                                model = infobean.img_oss,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp)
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
