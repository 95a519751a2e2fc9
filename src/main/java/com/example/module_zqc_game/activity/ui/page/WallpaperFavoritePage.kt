/*
 * Two-column grid of the collected wallpapers from the database flow, below a header with back,
 * title and delete actions. The selection is local UI state: the checkboxes add or remove
 * entities, and the delete action passes a copy of the selection to deleteEvent and then clears
 * it. Tapping an image passes its URL and its grid position to resultFun, and the caller decides
 * what to open.
 */
package com.example.module_zqc_game.activity.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.ui.component.noRippleClickable
import com.example.module_zqc_game.activity.vm.WallpaperViewModel
import com.example.module_zqc_game.room.WallpaperCollectEntity

/**
 * The collected wallpapers: a tap opens one, the boxes select those that 删除 removes.
 */
@Composable
fun WallpaperFavoritePage(
    viewModel: WallpaperViewModel,
    backEvent: () -> Unit,
    deleteEvent: (List<WallpaperCollectEntity>) -> Unit,
    resultFun: (String, Int) -> Unit
) {
    // The DAO flow emits nothing until its first query returns, so emptyList is the starting value
    // and the grid first renders empty.
    val favorites by viewModel.favoriteWallpapers.collectAsStateWithLifecycle(emptyList())
    // remember keeps the selection across recompositions only. Entities are matched by value, id
    // and url together, because WallpaperCollectEntity is a data class.
    val selected = remember { mutableStateListOf<WallpaperCollectEntity>() }
    Column {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = backEvent) { Text("返回") }
            Text("我的收藏", Modifier.weight(1f), fontSize = 18.sp)
            // toList copies the selection before it is cleared, so deleteEvent receives the
            // entities chosen at the tap. The button stays disabled while nothing is selected.
            TextButton(onClick = { deleteEvent(selected.toList()); selected.clear() }, enabled = selected.isNotEmpty()) {
                Text("删除")
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Keyed by database id, so cells keep their identity when rows shift; for example, a
            // new insert appears first under the id DESC order.
            itemsIndexed(favorites, key = { _, it -> it.id }) { index, wallpaper ->
                Box(Modifier.aspectRatio(0.6f).clip(RoundedCornerShape(10.dp))) {
                    AsyncImage(
                        model = wallpaper.url,
                        contentDescription = "收藏${index + 1}",
                        modifier = Modifier.fillMaxSize().noRippleClickable { resultFun(wallpaper.url, index) },
                        placeholder = painterResource(R.mipmap.module_zqc_game_ic_placeholder),
                        contentScale = ContentScale.Crop
                    )
                    Checkbox(
                        checked = wallpaper in selected,
                        onCheckedChange = { if (it) selected.add(wallpaper) else selected.remove(wallpaper) },
                        modifier = Modifier.align(Alignment.TopEnd)
                    )
                }
            }
        }
    }
}
