/*
 * Full-screen pager over the URLs in WallpaperViewModel.wallpaperDetail, opening at the requested
 * position. It shows buttons that pass the current page's URL to the collect and download
 * callbacks. The list is set through setWallpaperDetail; this page only reads it, and the buttons
 * appear only while the list has entries.
 */
package com.example.module_zqc_game.activity.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.vm.WallpaperViewModel

/**
 * Pages through the model's wallpapers from [position]; the buttons act on the current one.
 */
@Composable
fun WallpaperDetailPage(
    model: WallpaperViewModel,
    position: Int,
    collectImageClick: (String) -> Unit,
    downLoadImage: (String) -> Unit
) {
    val images by model.wallpaperDetail.collectAsStateWithLifecycle()
    // position is clamped into the list: with 3 images a position of 7 starts at page 2, and with
    // no images every position starts at 0. The initial page applies only when the state is first
    // remembered, while the page-count lambda reads images and so follows changes to the list.
    val pagerState = rememberPagerState(position.coerceIn(0, maxOf(images.lastIndex, 0))) { images.size }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            AsyncImage(
                model = images[page],
                contentDescription = "壁纸${page + 1}",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.mipmap.module_zqc_game_ic_placeholder),
                contentScale = ContentScale.Crop
            )
        }
        if (images.isNotEmpty()) {
            // Guarded by isNotEmpty because indexing an empty list throws. current is recomputed
            // when the page changes, so the buttons act on the page in view.
            val current = images[pagerState.currentPage]
            Row(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(30.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                Button(onClick = { collectImageClick(current) }) { Text("收藏") }
                Button(onClick = { downLoadImage(current) }) { Text("下载") }
            }
        }
    }
}
