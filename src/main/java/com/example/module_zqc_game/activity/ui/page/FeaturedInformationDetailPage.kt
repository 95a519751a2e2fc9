/*
 * Renders a scrollable detail view of the GameResponse.QuestionInfo list held in
 * InformationViewModel.informationDetail. Image entries (type 2) are first gathered into a
 * swipeable pager with a page indicator. Then every entry is listed again in its original order,
 * as either a text paragraph or an image. A preview function builds a sample response and renders
 * only its first entry through DetailItem.
 */
package com.example.module_zqc_game.activity.ui.page

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.ui.component.HorizontalPagerIndicator
import com.example.module_zqc_game.activity.ui.theme.ZqcGameTheme
import com.example.module_zqc_game.activity.vm.InformationViewModel
import com.example.module_zqc_game.entity.GameResponse

@Composable
fun FeaturedInformationDetailPage(
    informationViewModel: InformationViewModel
) {
    val context = LocalContext.current

    // The list is collected with lifecycle awareness, so the page recomposes each time the view
    // model publishes a new list.
    val information by informationViewModel.informationDetail.collectAsStateWithLifecycle()

    LazyColumn(
        modifier = Modifier.background(Color.White),
        contentPadding = PaddingValues(vertical = 10.dp),
    ) {
        // The pager is a single header item placed before the per-entry items. It emits nothing
        // when the list has no images, so in that case the column begins directly with the
        // entries.
        item(contentType = information) {
            ImageViewPager(context, information)
        }
        items(
            count = information.size,
            contentType = { information[it].value }
        ) {
            DetailItem(context, information[it])
        }
    }
}

@Composable
private fun ImageViewPager(
    context: Context,
    information: List<GameResponse.QuestionInfo>
) {
    // Only image entries (type 2) are shown in the pager
    val filteredInformation = information.filter { it.type == 2 }
    // The page count is read through a lambda from the filtered list. For example, entry types [1,
    // 2, 1, 2] give two pages, and pages 0 and 1 show the second and fourth entries.
    val pagerState = rememberPagerState(pageCount = { filteredInformation.size })
    // The pager state is created even when there are no images, and only the UI below is skipped.
    if (filteredInformation.isNotEmpty()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The 200dp image, including its 10dp padding, sits inside a 210dp page. Each page
            // loads the URL held in its entry's value, with memory, disk and network caching
            // enabled.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().height(210.dp)) { page ->
                AsyncImage(
                    model = ImageRequest.Builder(context).data(filteredInformation[page].value)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(200.dp).padding(10.dp),
                    placeholder = painterResource(R.mipmap.module_zqc_game_ic_placeholder),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The indicator shares the pager's state, so it has one position per image and follows
            // swipes.
            HorizontalPagerIndicator(pagerState, pagerState.pageCount)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun DetailItem(context: Context, info: GameResponse.QuestionInfo) {
    // Entries of any type other than 1 or 2 match no branch and leave an empty column that still
    // takes 10dp of padding.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // type 1: text paragraph, type 2: image URL
        when (info.type) {
            1 -> Text(text = info.value, fontSize = 18.sp)
            2 -> {
                // This uses the same request and cache settings as the pager images, but is drawn
                // shorter, at 160dp with 5dp padding.
                AsyncImage(
                    model = ImageRequest.Builder(context).data(info.value)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(160.dp).padding(5.dp),
                    placeholder = painterResource(R.mipmap.module_zqc_game_ic_placeholder),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

@Composable
fun FeaturedInformationDetailPagePreview() {
    // The sample response holds one text entry and one image entry.
    val response = GameResponse(
        title = "标题",
        desc = "描述",
        cover = "https://static.example/app-static/游戏攻略1/images/e556bdfbfca96001ebd09514098589b7.jpg",
        info = listOf(
            GameResponse.QuestionInfo(
                value = "王者荣耀孙尚香新皮肤音你闪耀今天正式上线了，同时也推出了音你闪耀活动。在活动里需要玩家们找到彩蛋并且组合汉字，那么王者荣耀音你闪耀活动怎么过呢？现在就和小编一起来看看王者荣耀音你闪彩蛋大全的内容吧。",
                type = 1
            ),
            GameResponse.QuestionInfo(
                value = "https://static.example/app-static/游戏攻略1/images/07fc93dfcb0eb9554515d595d3fd31b6.jpg",
                type = 2
            )
        )
    )
    ZqcGameTheme {
        Column {
            // Only the first entry, the text paragraph, is rendered, so this preview shows the
            // type 1 branch and neither the image branch nor the pager.
            DetailItem(LocalContext.current, response.info[0])
        }
    }
}
