/*
 * Shows the strategies of the game named by the "game" extra, which go() sets. onCreate builds the
 * shared layout through setStrategiesContent. The Compose content then loads the matching
 * strategies into InformationViewModel and lists them, and a tap opens
 * ZqcGameStrategiesDetailActivity with that strategy's info. The banner loaded by
 * setStrategiesContent is destroyed in onDestroy.
 */
package com.example.module_zqc_game.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.module_zqc_game.activity.ui.page.StrategiesOrInformationPage
import com.example.module_zqc_game.activity.vm.InformationViewModel
import com.example.module_zqc_game.entity.GameRanking
import com.fwlst.lib_ad.AdUtils

/**
 * One game's strategies under that game's banner.
 */
class ZqcGameStrategiesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val game = intent.getStringExtra(GAME).orEmpty()
        setStrategiesContent(game) {
            val viewModel: InformationViewModel = viewModel()
            // Keyed on game, so recompositions do not re-read the strategy file.
            LaunchedEffect(game) {
                viewModel.getGameStrategyData(game)
            }
            val gameStrategy by viewModel.gameStrategy.collectAsStateWithLifecycle()
            // indexOfFirst gives the game's position in GameRanking.games, or -1 for a name that
            // is not listed, such as the empty string when the extra is absent.
            StrategiesOrInformationPage(gameStrategy, GameRanking.games.indexOfFirst { it.name == game }) {
                ZqcGameStrategiesDetailActivity.go(this, "攻略详情", gameStrategy[it].info)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdUtils.getInstance().destroyBannerAd()
    }

    companion object {
        private const val GAME = "game"
        fun go(context: Context, game: String) {
            context.startActivity(Intent(context, ZqcGameStrategiesActivity::class.java).putExtra(GAME, game))
        }
    }
}
