/*
 * Robolectric tests that launch the hzd detail activities with intent extras and check the shown
 * text. They use an empty Compose rule, which attaches to whatever activity the scenario starts.
 * The tests depend on the asset JSON contents; for example, entry 2 of the guide file must be
 * titled 资源怎么分配.
 */
package com.example.module_hzd_host

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.module_hzd_host.subfragment.detailsactivity.MyDetailsActivity
import com.example.module_hzd_host.subfragment.detailsactivity.MyFuBenDetailsActivity
import com.example.module_hzd_host.subfragment.detailsactivity.MyRemenDetailsActivity
import com.example.module_hzd_host.subfragment.detailsactivity.MyWuQiDetailsActivity
import com.example.module_hzd_host.subfragment.detailsactivity.MyXinShouDetailsActivity
import com.example.module_hzd_host.subfragment.more.ZuiXinMoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GuideDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Int values become Int extras and anything else is cast to String, so a pair of any other
     * type fails with a ClassCastException.
     */
    private inline fun <reified A : Activity> launch(vararg extras: Pair<String, Any>): ActivityScenario<A> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), A::class.java)
        extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as String) }
        return ActivityScenario.launch(intent)
    }

    /**
     * Each text must exist on exactly one node within 5000 ms, so a text shown twice also fails.
     */
    private fun shows(vararg texts: String) = texts.forEach { compose.waitUntilExactlyOneExists(hasText(it), 5000) }

    @Test
    fun professionDetailShowsTheChosenEntryAndTheArrowCloses() {
        launch<MyDetailsActivity>("indextype" to 0, "indexdetails" to 1).use { scenario ->
            shows("战士", "战士血量厚，负责在前排吸收伤害。")
            // The first clickable node is taken as the back arrow; its effect is checked through
            // isFinishing.
            compose.onAllNodes(hasClickAction()).onFirst().performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
        launch<MyDetailsActivity>("indextype" to 1, "indexdetails" to 0).use { shows("工匠", "工匠能修理装备并制作补给。") }
    }

    @Test
    fun dungeonHotTopicAndBeginnerDetailsShowTheirEntries() {
        launch<MyFuBenDetailsActivity>("indexdetails" to 1).use { shows("冰封峡谷", "冰封峡谷的首领会冻结队员，准备解冻药剂。") }
        launch<MyRemenDetailsActivity>("indexdetails" to 1).use { shows("强势阵容推荐", "两名猎手搭配一名战士是当前最稳的阵容。") }
        launch<MyXinShouDetailsActivity>("indexdetails" to 2).use { shows("资源怎么分配", "金币优先升级武器，材料留给制作补给。") }
    }

    @Test
    fun equipmentDetailFollowsTheTitleAndStaysBlankForAnUnknownOne() {
        launch<MyWuQiDetailsActivity>("title" to "武器", "indexdetails" to 1).use { shows("长矛", "长矛攻击距离长，可打断敌人的冲锋。") }
        launch<MyWuQiDetailsActivity>("title" to "装饰").use { shows("羽毛头饰") }
        launch<MyWuQiDetailsActivity>("title" to "防盗").use { shows("铁锁") }
        launch<MyWuQiDetailsActivity>("title" to "其他").use {
            compose.waitForIdle()
            // hasText with an empty substring matches every node that has text, so a count of zero
            // means no text is shown for an unknown title.
            compose.onAllNodes(hasText("", substring = true)).assertCountEquals(0)
        }
    }

    @Test
    fun latestGuidesListOpensTheTappedGuide() {
        launch<ZuiXinMoreActivity>().use {
            shows("新手第一天做什么", "资源怎么分配")
            compose.onNode(hasText("如何快速升级")).performClick()
            // Robolectric records started activities, so the Intent from the tapped row is read
            // back here instead of opening the details screen.
            val next = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(MyXinShouDetailsActivity::class.java.name, next.component?.className)
            // 如何快速升级 sits at position 1 of the guide list, so its row sends index 1.
            assertEquals(1, next.getIntExtra("indexdetails", -1))
        }
    }
}
