/*
 * Wraps content in MaterialTheme with a light scheme that overrides only primary and
 * secondaryContainer; every other role keeps lightColorScheme's default.
 */
package com.example.module_zqc_game.activity.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val colors = lightColorScheme(primary = Color(0xFFFE6F02), secondaryContainer = Color(0xFFFFE0C7))

@Composable
fun ZqcGameTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colors, content = content)
}
