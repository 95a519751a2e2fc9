/*
 * Shows the details of one entry from a list that the view model loads. The activity reads a
 * position from its intent and starts a coroutine that asks the view model to fetch the list. It
 * then draws a Compose tree inside the layout's compose view. That tree observes
 * viewModel.fuBenType, so it draws again when the load finishes, showing a title row and the
 * chosen entry's text and image items.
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
import com.fwlst.lib_base.activity.BaseMvvmActivity
import com.example.module_ui_compose.net.model.ZhiYeModel
import kotlinx.coroutines.launch

class MyFuBenDetailsActivity : BaseMvvmActivity<FragmentTabSubZbBinding,ZhiYeModel>(){
    override fun initLayout(): Int {
        return R.layout.fragment_tab_sub_zb
    }

    override fun initBR(): Int {
        return 0
    }

    override fun initView() {
        //获取要显示的副本index
        val index = intent.getIntExtra("indexdetails", 0);

        //请求副本数据
        lifecycleScope.launch {
            // Launched in lifecycleScope, so the request is cancelled if the activity is destroyed
            // first.
            viewModel.getFuBentype()
        }

        //收集副本数据并显示所选副本的详情
        binding.composeview.setContent {
            // Collection pauses while the activity is below the STARTED state and resumes with the
            // latest list value.
            val fuBenType = viewModel.fuBenType.collectAsStateWithLifecycle()
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .padding(25.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)){
              item {
                  if (fuBenType.value.isNotEmpty()){
                      Row(modifier = Modifier.fillMaxWidth(),
                          horizontalArrangement = Arrangement.Start,
                          verticalAlignment = Alignment.CenterVertically) {
                          // The back arrow finishes this activity and returns to the screen that
                          // opened it.
                          Image(painter = painterResource(id = R.mipmap.a_jt01), contentDescription = null,modifier = Modifier.clickable {
                              finish()
                          })
                          // The text fills the width left after the arrow and then centres itself
                          // there, so the title is centred in the remaining space rather than
                          // across the whole screen.
                          Text(text = fuBenType.value[index].name, modifier = Modifier
                              .fillMaxWidth()
                              .wrapContentWidth(Alignment.CenterHorizontally), color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                      }
                  }
              }
              // The list stays empty until getFuBentype fills it, so neither the header nor the
              // entries draw before then. index must be a valid position in the loaded list.
              if (fuBenType.value.isNotEmpty()){
                  // Each info item becomes one list item: type 1 draws its text and type 2 draws
                  // its image; any other type draws nothing but still takes a slot with the 15 dp
                  // spacing.
                  itemsIndexed(fuBenType.value[index].info){ _, it ->
                      if (it.type == 1) {
                          Text(text = it.`val`,
                              modifier = Modifier.padding(bottom = 5.dp),
                              fontSize = 16.sp)
                      }

                      if (it.type == 2){
                          // Coil loads img_oss asynchronously, and FillWidth scales the image to
                          // the row width while keeping its aspect ratio.
                          AsyncImage(model = it.img_oss,
                              contentDescription = null,
                              Modifier
                                  .fillMaxWidth()
                                  .padding(horizontal = 10.dp)
                                  .clip(RoundedCornerShape(10.dp)),
                              contentScale = ContentScale.FillWidth)
                      }
                  }
              }
            }
        }
    }
}
