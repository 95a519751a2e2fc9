/*
 * Shows a detail screen for one entry of a nested list held by the view model. Two intent extras
 * pick an outer index and an inner index. initView calls viewModel.getMaintype in lifecycleScope,
 * and the Compose content reads dataMainType as state, so it recomposes whenever that state
 * changes. While the list is empty, only an empty LazyColumn appears. Once it has data, a header
 * row with a back image and the entry's name appears, then one row per content block: text for
 * type 1, an image for type 2.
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
import androidx.compose.foundation.lazy.itemsIndexed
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

class MyDetailsActivity : BaseMvvmActivity<FragmentTabSubZbBinding, ZhiYeModel>() {
    override fun initBR(): Int {
        return 0
    }

    /**
     * This layout must contain the composeview that initView fills with Compose content.
     */
    override fun initLayout(): Int {
        return R.layout.fragment_tab_sub_zb
    }

    override fun initView() {
        // Both extras default to 0 when absent, which selects the first entry at each level, e.g.
        // stateDetails.value[0].info[0].
        val indextype = intent.getIntExtra("indextype", 0)
        val indexdetails = intent.getIntExtra("indexdetails", 0)
        // The coroutine is tied to the activity lifecycle and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.getMaintype()
        }

        binding.composeview.apply {
            setContent {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, so updates arriving in the background appear on return.
                val stateDetails = viewModel.dataMainType.collectAsStateWithLifecycle()
                LazyColumn(
                    Modifier
                        .fillMaxWidth()
                        .padding(25.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    item {
                        // Indexing an empty list would throw, so the header renders only after
                        // data has arrived.
                        if (stateDetails.value.isNotEmpty()) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.a_jt01),
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        // The back image closes the activity instead of navigating
                                        // elsewhere.
                                        finish()
                                    }
                                )
                                Text(
                                    stateDetails.value[indextype].info[indexdetails].name,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentWidth(Alignment.CenterHorizontally),
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }

                    // The same guard is repeated here because itemsIndexed adds items in the
                    // LazyColumn scope, outside the header item block.
                    if (stateDetails.value.isNotEmpty()) {
                        itemsIndexed(
                            stateDetails.value[indextype].info[indexdetails].info
                        ) { index, item ->
                            if (item.type == 1) {
                                // A type 1 block shows its `val` text. Blocks of any type other
                                // than 1 or 2 take a list slot but draw nothing.
                                Text(
                                    item.`val`,
                                    modifier = Modifier.padding(bottom = 5.dp),
                                    fontSize = 16.sp
                                )
                            }
                            if (item.type == 2) {
                                // Coil loads img_oss asynchronously. FillWidth scales the image to
                                // the padded width and keeps its aspect ratio, and the clip rounds
                                // its corners.
                                AsyncImage(
                                    item.img_oss,
                                    null,
                                    Modifier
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
    }
}
