/*
 * Robolectric tests that drive the game module's real activities through Compose semantics: each
 * test launches a screen, waits for texts, and taps a node. Under Robolectric a tap that starts an
 * activity only records the intent. openNext checks that recorded intent and launches it by hand,
 * so each step runs in its own scenario. The order is always click, close the scenario, read the
 * recorded intent, then launch it.
 */
package com.example.module_zqc_game

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.module_zqc_game.activity.ZqcGameDailyRankingActivity
import com.example.module_zqc_game.activity.ZqcGameStrategiesActivity
import com.example.module_zqc_game.activity.ZqcGameStrategiesDetailActivity
import com.example.module_zqc_game.entity.GameResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The h2000dp qualifier gives a 2000dp-tall screen, so more rows fit at once; the ranking order
 * check expects all five rows to be present.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GameGuideTest {
    /**
     * An empty rule launches no activity of its own; it finds whatever Compose content the test's
     * ActivityScenario is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Waits up to 5000 ms for each text in turn and fails with a timeout if one never appears.
     */
    private fun shows(vararg texts: String) = texts.forEach { compose.waitUntilAtLeastOneExists(hasText(it), 5000) }

    private fun nextStarted(): Intent =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    /** Checks the started intent's class and title, then opens it. */
    private fun openNext(activity: Class<*>, title: String): ActivityScenario<*> {
        val next = nextStarted()
        assertEquals(activity.name, next.component?.className)
        // Detail screens carry their heading under "title"; the strategies screen is matched
        // through "game" when "title" is absent, so one helper checks both.
        assertEquals(title, next.getStringExtra("title") ?: next.getStringExtra("game"))
        return ActivityScenario.launch<android.app.Activity>(next)
    }

    @Test
    fun informationListOpensTheTappedItemsDetailAndBackCloses() {
        // use closes the main screen once the tap has recorded the detail intent.
        ActivityScenario.launch(MainActivity::class.java).use {
            shows("冬季版本今日上线", "排位赛季结算说明", "新手福利领取指南")
            compose.onNodeWithText("排位赛季结算说明").performClick()
        }
        openNext(ZqcGameStrategiesDetailActivity::class.java, "资讯详情").use { scenario ->
            shows("赛季结算后段位奖励将通过邮件发放。", "新赛季段位会根据上赛季继承。")
            // The first item's body text is absent, which shows the detail belongs to the tapped
            // item and not to the first one.
            assertEquals(0, compose.onAllNodes(hasText("冬季版本带来了一位新英雄和三款皮肤。")).fetchSemanticsNodes().size)
            // The back button is a plain View rather than a Compose node, so it is clicked by id
            // on the activity's thread; isFinishing shows it called finish().
            scenario.onActivity {
                it.findViewById<android.view.View>(R.id.strategiesActivity_back).performClick()
                assertTrue(it.isFinishing)
            }
        }
    }

    @Test
    fun rankingOrdersGamesByPreviewsAndJumpsToThatGamesStrategies() {
        ActivityScenario.launch(ZqcGameDailyRankingActivity::class.java).use {
            shows("王者荣耀", "9860+预览", "8120+预览")
            // Reads every "+预览" label in semantics order, top row first, so the expected list
            // checks a descending sort: 9860 > 9240 > 8120 > 7410 > 6530.
            val order = compose.onAllNodes(hasText("+预览", substring = true)).fetchSemanticsNodes()
                .map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text }
            assertEquals(listOf("9860+预览", "9240+预览", "8120+预览", "7410+预览", "6530+预览"), order)
            // Index 2 is the third row, the one with 8120 previews, whose game is expected to be
            // 和平精英.
            compose.onAllNodes(hasText("禁用按钮"))[2].performClick()
        }
        openNext(ZqcGameStrategiesActivity::class.java, "和平精英").use {
            shows("和平精英跳伞技巧", "和平精英决赛圈")
            // No text containing 王者荣耀 remains, so the strategies list holds only the chosen game's
            // entries.
            assertEquals(0, compose.onAllNodes(hasText("王者荣耀", substring = true)).fetchSemanticsNodes().size)
            compose.onNodeWithText("和平精英决赛圈").performClick()
        }
        // The strategy detail is not launched; only its intent is checked, and the info extra is
        // compared with equals against a one-item list.
        val detail = nextStarted()
        assertEquals("攻略详情", detail.getStringExtra("title"))
        // getSerializableExtra(String) is deprecated from API 33; the suppression keeps the
        // one-argument call.
        @Suppress("DEPRECATION")
        assertEquals(listOf(GameResponse.QuestionInfo("决赛圈优先占据高点，多备烟雾弹。", 1)), detail.getSerializableExtra("info"))
    }
}
