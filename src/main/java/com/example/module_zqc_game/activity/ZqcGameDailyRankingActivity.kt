/*
 * Shows GameDailyRankingPage inside ZqcGameTheme, with the view model from viewModel(); the page's
 * parameter type decides which one. Back finishes the activity, and the trailing lambda receives a
 * game name and opens ZqcGameStrategiesActivity for it.
 */
package com.example.module_zqc_game.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.module_zqc_game.activity.ui.page.GameDailyRankingPage
import com.example.module_zqc_game.activity.ui.theme.ZqcGameTheme

/**
 * The daily ranking of games; a game's jump button opens its strategies.
 */
class ZqcGameDailyRankingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ZqcGameTheme {
                GameDailyRankingPage(viewModel(), onBackClick = { finish() }) {
                    ZqcGameStrategiesActivity.go(this, it)
                }
            }
        }
    }
}
