/*
 * Exposes GameRanking.games sorted by previewNum, highest first, as a StateFlow that is built once
 * at construction.
 */
package com.example.module_zqc_game.activity.vm

import androidx.lifecycle.ViewModel
import com.example.module_zqc_game.entity.GameRanking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RankViewModel : ViewModel() {
    /** The games, most previewed first. */
    val sortedGameRanking: StateFlow<List<GameRanking>> =
        MutableStateFlow(GameRanking.games.sortedByDescending { it.previewNum })
}
