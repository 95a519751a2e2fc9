/*
 * Shared Compose helpers: a click modifier without a ripple, a hexagon shape and a dot indicator
 * for pages.
 */
package com.example.module_zqc_game.activity.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A click without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed gives remember a composition, so each modified element keeps its own interaction
    // source across recompositions; a null indication drops the ripple.
    clickable(remember { MutableInteractionSource() }, null, onClick = onClick)
}

/** A hexagon with flat top and bottom edges, filling its bounds. */
fun hexagonShape(): Shape = GenericShape { size, _ ->
    moveTo(size.width / 4, 0f)
    // For bounds of 100 by 80 the corners are (25,0), (75,0), (100,40), (75,80), (25,80) and
    // (0,40), so the top and bottom edges are half the width.
    lineTo(size.width * 3 / 4, 0f)
    lineTo(size.width, size.height / 2)
    lineTo(size.width * 3 / 4, size.height)
    lineTo(size.width / 4, size.height)
    lineTo(0f, size.height / 2)
    close()
}

/** One dot a page, the current page's dot dark. */
@Composable
fun HorizontalPagerIndicator(pagerState: PagerState, pageCount: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        repeat(pageCount) {
            // Reading currentPage makes the dots follow the pager; pageCount comes from the
            // caller, not from pagerState.
            val color = if (it == pagerState.currentPage) Color.DarkGray else Color.LightGray
            Box(Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}
