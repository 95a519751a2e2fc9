package com.example.module_zqc_game.entity

import androidx.annotation.DrawableRes
import com.example.module_zqc_game.R

/**
 * The games of the daily ranking, each with its cover and number of previews.
 */
sealed class GameRanking(
    val name: String,
    val previewNum: Int,
    @DrawableRes val image: Int = R.mipmap.module_zqc_game_ic_placeholder
) {
    data object HonorOfKings : GameRanking("王者荣耀", 9860)
    data object PeaceElite : GameRanking("和平精英", 8120)
    data object GenshinImpact : GameRanking("原神", 9240)
    data object LeagueOfLegends : GameRanking("英雄联盟手游", 6530)
    data object GoldenSpatula : GameRanking("金铲铲之战", 7410)

    companion object {
        /** Every game, in the order of the strategy banners a_gongluedaquan_ban_10…14. */
        val games by lazy { listOf(HonorOfKings, PeaceElite, GenshinImpact, LeagueOfLegends, GoldenSpatula) }
    }
}
