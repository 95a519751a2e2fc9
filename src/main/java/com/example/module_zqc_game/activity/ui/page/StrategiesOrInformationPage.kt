/*
 * Renders a vertical list of game entries over a decorative side image, where each entry shows a
 * cached remote picture, a title and a description. StrategiesOrInformationPage owns the list and
 * hands each element to StrategiesItem along with its position and a banner index. The first
 * element gets an extra banner image from imglist, chosen by indexType, below its row; later
 * elements are plain rows. Taps travel back up as the element's position through onNavigateClick.
 */
package com.example.module_zqc_game.activity.ui.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.ui.component.noRippleClickable
import com.example.module_zqc_game.activity.ui.theme.ZqcGameTheme
import com.example.module_zqc_game.entity.GameResponse
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Banner drawables indexed by the caller's indexType, so valid indices are 0 to 4; for example
 * indexType 2 selects the third entry.
 */
val imglist = mutableListOf(
    R.mipmap.a_gongluedaquan_ban_10,
    R.mipmap.a_gongluedaquan_ban_11,
    R.mipmap.a_gongluedaquan_ban_12,
    R.mipmap.a_gongluedaquan_ban_13,
    R.mipmap.a_gongluedaquan_ban_14,
)

/**
 * Lists gameStrategy in order; indexType is forwarded unchanged to every item but only the first
 * item uses it.
 */
@Composable
fun StrategiesOrInformationPage(
    gameStrategy: List<GameResponse>,
    indexType: Int,
    onNavigateClick: (Int) -> Unit,
) {
    // Computed once when the page enters composition and kept across recompositions, so the text
    // stays fixed even if the day changes while the page remains shown.
    val formattedDate = remember {
        LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    // The Box stacks its children, so the side image is drawn first and the list is laid over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Fixed 145dp wide strip spanning the full height at the start edge, behind the list
        // content.
        Image(
            painter = painterResource(
                id = R.mipmap.a_gongluedaquan_ban_8
            ),
            contentDescription = null,
            modifier = Modifier
                .width(145.dp)
                .fillMaxHeight()
        )
        // Starts 32dp below the top, adds 10dp above the first and below the last item, and leaves
        // 10dp between items.
        LazyColumn(
            modifier = Modifier.padding(
                top = 32.dp,
            ),
            contentPadding = PaddingValues(vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Titles must be distinct within gameStrategy, since LazyColumn does not accept two
            // items with the same key.
            items(
                count = gameStrategy.size,
                // 提供唯一key设置
                key = { gameStrategy[it].title },
                contentType = { gameStrategy[it].imageUrl }
            ) {
                // Here `it` is the item's position, so tapping the third row calls
                // onNavigateClick(2).
                StrategiesItem(
                    response = gameStrategy[it],
                    localDateText = formattedDate,
                    index = it,
                    imgIndex = indexType,
                    onNavigateClick = {
                        onNavigateClick(it)
                    }
                )
            }
        }
    }
}

/**
 * index decides the layout: 0 gives the first-entry layout with a banner, any other value gives a
 * plain row.
 */
@Composable
private fun StrategiesItem(
    response: GameResponse,
    localDateText: String,
    index: Int,
    imgIndex: Int,
    onNavigateClick: (() -> Unit)
) {
    // The first entry has no top padding on its row and adds the banner beneath it; later entries
    // use 16dp on every side.
    if (index == 0) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The whole row is the tap target and reports taps through noRippleClickable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Transparent)
                    .noRippleClickable { onNavigateClick() }
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            ) {
                val context = LocalContext.current
                // Allows Coil's memory, disk and network caches, and fades the image in once it
                // has loaded.
                val request = ImageRequest.Builder(context)
                    .data(response.imageUrl)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .crossfade(true)
                    .build()
                val placeholderPainter = painterResource(R.mipmap.module_zqc_game_ic_placeholder)
                // Shows the placeholder while loading, then crops the picture to fill a 120dp
                // square with 10dp rounded corners.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(120.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    placeholder = placeholderPainter,
                    contentScale = ContentScale.Crop
                )
                Column {
                    // The title is kept to one line and cut with an ellipsis when it is too long.
                    Text(
                        text = response.title,
                        modifier = Modifier
                            .padding(top = 12.dp),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The description may wrap to at most four lines before it is cut with an
                    // ellipsis.
                    Text(
                        text = response.description,
                        modifier = Modifier
                            .padding(start = 5.dp, top = 2.dp),
                        color = Color.Black,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
            }
            // imgIndex must be within imglist's five entries, or this lookup throws
            // IndexOutOfBoundsException; the image is stretched to fill the width left after 75dp
            // side insets.
            Image(
                painter = painterResource(id = imglist[imgIndex]),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 75.dp,
                        vertical = 28.dp,
                    ),
                contentScale = ContentScale.FillBounds
            )
        }
    } else {
        // Same content as the first-entry row but with uniform 16dp padding and no banner.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.Transparent)
                .noRippleClickable { onNavigateClick() }
                .padding(16.dp)
        ) {
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(response.imageUrl)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .crossfade(true)
                .build()
            val placeholderPainter = painterResource(R.mipmap.module_zqc_game_ic_placeholder)
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(120.dp)
                    .clip(RoundedCornerShape(10.dp)),
                placeholder = placeholderPainter,
                contentScale = ContentScale.Crop
            )
            Column {
                Text(
                    text = response.title,
                    modifier = Modifier
                        .padding(top = 12.dp),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = response.description,
                    modifier = Modifier
                        .padding(start = 5.dp, top = 2.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
            }
        }
    }
}

/**
 * Previews one item in the app theme using sample data.
 */
@Composable
@Preview(showBackground = true)
fun StrategiesPagePreview() {
    val gameResponse = GameResponse(
        title = "标题",
        description = "描述",
        imageUrl = "https://static.example/app-static/游戏攻略1/images/e556bdfbfca96001ebd09514098589b7.jpg",
        category = listOf()
    )
    ZqcGameTheme {
        // Passing index 0 and imgIndex 0 renders the first-entry layout with the first imglist
        // banner; the tap handler does nothing.
        StrategiesItem(gameResponse, "2023-11-12", 0, 0) {

        }
    }
}
