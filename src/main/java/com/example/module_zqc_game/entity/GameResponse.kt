package com.example.module_zqc_game.entity

import java.io.Serializable

/**
 * A piece of game information or a strategy; [category] names the games a strategy is about.
 */
data class GameResponse(
    val title: String = "",
    val desc: String = "",
    val cover: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val category: List<String> = emptyList(),
    val info: List<QuestionInfo> = emptyList()
) {
    /** One paragraph of the detail: type 1 is text, type 2 an image URL. */
    data class QuestionInfo(val value: String, val type: Int) : Serializable
}
