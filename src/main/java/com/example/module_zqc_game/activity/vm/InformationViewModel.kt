/*
 * Loads lists of GameResponse from two asset JSON files with Gson on the IO dispatcher and exposes
 * each as a StateFlow that starts empty. A third flow holds whatever detail list a screen sets.
 * Information and strategies come from separate files, and strategies are narrowed to one game
 * before they are published.
 */
package com.example.module_zqc_game.activity.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.example.module_zqc_game.entity.GameResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Game information and strategies, read from the app's assets, and the detail being shown.
 */
class InformationViewModel(application: Application) : AndroidViewModel(application) {
    private val _gameResponse = MutableStateFlow(emptyList<GameResponse>())
    val gameResponse: StateFlow<List<GameResponse>> = _gameResponse
    private val _gameStrategy = MutableStateFlow(emptyList<GameResponse>())
    val gameStrategy: StateFlow<List<GameResponse>> = _gameStrategy
    private val _informationDetail = MutableStateFlow(emptyList<GameResponse.QuestionInfo>())
    val informationDetail: StateFlow<List<GameResponse.QuestionInfo>> = _informationDetail

    suspend fun getGameInformationData() {
        _gameResponse.value = load("zqc_game_information.json")
    }

    /** Loads the strategies whose category names [game]. */
    suspend fun getGameStrategyData(game: String) {
        // Keeps entries whose category list holds game as an exact element; for example, category
        // [王者荣耀, 原神] matches either name but not a partial one.
        _gameStrategy.value = load("zqc_game_strategy.json").filter { game in it.category }
    }

    fun setInformationDetail(info: List<GameResponse.QuestionInfo>) {
        _informationDetail.value = info
    }

    private suspend fun load(file: String): List<GameResponse> = withContext(Dispatchers.IO) {
        getApplication<Application>().assets.open(file).reader().use {
            Gson().fromJson(it, object : TypeToken<List<GameResponse>>() {}.type)
        }
    }
}
