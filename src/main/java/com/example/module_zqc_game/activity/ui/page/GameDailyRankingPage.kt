/*
 * Renders a daily game ranking screen with a podium for the first three entries above a scrolling
 * list of every entry. GameDailyRankingPage reads RankViewModel.sortedGameRanking as
 * lifecycle-aware state, so each new list emitted by the view model recomposes both the podium and
 * the list. The page does no sorting of its own; list position is taken as rank. Each list row is
 * drawn by RankingItem, which passes the row's game name to onNavigateClick when its button is
 * tapped. A preview renders a single row inside the module theme.
 */
package com.example.module_zqc_game.activity.ui.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.ui.component.hexagonShape
import com.example.module_zqc_game.activity.ui.theme.ZqcGameTheme
import com.example.module_zqc_game.activity.vm.RankViewModel
import com.example.module_zqc_game.entity.GameRanking

/**
 * 游戏日榜 (view层)
 */
@Composable
fun GameDailyRankingPage(
    rankViewModel: RankViewModel,
    onBackClick: () -> Unit,
    onNavigateClick: (String) -> Unit
) {
    // No initial value is passed, so the flow's current value is shown on first composition.
    // Collection runs only while the lifecycle is at least STARTED. The delegate makes each
    // recomposition read the latest list.
    val sortedGameRanking by rankViewModel.sortedGameRanking.collectAsStateWithLifecycle()
    // With zero content window insets and no top or bottom bar, innerPadding is zero. Content
    // therefore starts at the very top of the window instead of below the status bar.
    Scaffold(
        containerColor = Color(0xFFF8BB8B),
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        // 页面内容
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 没有数据就不显示领奖台
            if (sortedGameRanking.isNotEmpty()) {
                // 领奖台
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(240.dp),
                    Arrangement.Center,
                    Alignment.Bottom
                ) {
                    // 第二名
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Position 1 of the sorted list is drawn on the left. The podium row
                        // aligns its children to the bottom, so this shorter column's pedestal
                        // shares a baseline with the taller first-place box in the middle.
                        Image(
                            painter = painterResource(id = sortedGameRanking[1].image),
                            contentDescription = null,
                            modifier = Modifier
                                .clip(hexagonShape())
                                .border(2.dp, Color.White, hexagonShape()),
                            contentScale = ContentScale.Fit
                        )
                        // The pedestal is drawn under the cover in the same column. It has no size
                        // modifier, so its size comes from the image resource itself.
                        Image(
                            painter = painterResource(id = R.mipmap.module_zqc_game_img21),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    }
                    // 第一名
                    Box(
                        modifier = Modifier.height(220.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // A Box draws its children in declaration order, so the pedestal goes at
                        // the bottom, the name goes above it, and the cover is drawn last. The
                        // name is pushed 70.dp down from the top of the 220.dp box so that it sits
                        // below the cover.
                        Image(
                            painter = painterResource(id = R.mipmap.module_zqc_game_img20),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomCenter),
                            contentScale = ContentScale.Crop
                        )
                        // 游戏名字
                        Text(
                            text = sortedGameRanking[0].name,
                            modifier = Modifier.align(Alignment.TopCenter).offset(y = 70.dp)
                        )
                        // This cover is drawn last so it stays on top. Its 2.dp border matches the
                        // side covers.
                        Image(
                            painter = painterResource(id = sortedGameRanking[0].image),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .clip(hexagonShape())
                                .border(2.dp, Color.White, hexagonShape()),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // 第三名
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Position 2 of the sorted list is drawn on the right, with the same
                        // hexagon clip and white border as the left cover.
                        Image(
                            painter = painterResource(id = sortedGameRanking[2].image),
                            contentDescription = null,
                            modifier = Modifier
                                .clip(hexagonShape())
                                .border(2.dp, Color.White, hexagonShape()),
                            contentScale = ContentScale.Fit
                        )
                        Image(
                            painter = painterResource(id = R.mipmap.module_zqc_game_img22),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            // 排行榜
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // Only visible rows are composed. The list content gets 20.dp of padding at its
                // top and bottom and a 10.dp gap between rows, inside a card that fills the space
                // left below the podium.
                LazyColumn(
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The list covers the whole sorted list, so the three podium games appear here
                    // again. For example, a list of 5 games gives 5 rows ranked 1 to 5. The index
                    // is the list position and is what RankingItem turns into the shown rank.
                    itemsIndexed(sortedGameRanking) { index, ranking ->
                        RankingItem(index, ranking, onNavigateClick)
                    }
                }
            }
        }
    }
}

/**
 * 游戏排行项
 */
@Composable
private fun RankingItem(
    index: Int,
    ranking: GameRanking,
    onNavigateClick: (String) -> Unit
) {
    // SpaceEvenly places equal gaps around the four children, so the positions of the columns
    // depend on each row's content widths and do not line up across rows. The fixed 55.dp height
    // lets the name column center within it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 排名
        Text(
            text = "${index + 1}",
            color = Color.Gray
        )
        // 游戏封面
        Image(
            painter = painterResource(id = ranking.image),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Crop
        )
        // 游戏名字和预览数量
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // 游戏名字
            Text(text = ranking.name)
            // 预览数量
            Text(
                text = "${ranking.previewNum}+预览",
                color = Color.Gray
            )
        }
        // 跳转按钮
        FilledTonalButton(
            onClick = { onNavigateClick(ranking.name) },
            colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color(0xFFFE6F02))
        ) {
            // The label is a fixed string and the same on every row. Tapping the button still
            // calls onNavigateClick, passing the game's name rather than its rank.
            Text(text = "禁用按钮")
        }
    }
}

/**
 * The preview passes index 0, so the rank text shows 1 for the HonorOfKings entry.
 */
@Preview(name = "游戏排行项")
@Composable
fun RankingItemPreview() {
    ZqcGameTheme {
        // The trailing lambda is empty, so tapping the button in the preview does nothing.
        RankingItem(0, GameRanking.HonorOfKings) { }
    }
}
