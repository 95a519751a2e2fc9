/*
 * Robolectric tests for the wallpaper detail, favourites and download screens. Membership is
 * switched through the flag in the MemberUtils stub, and stored favourites are read straight from
 * the Room database. The detail screen is reached the way the app reaches it, through
 * ZqcWallpaperDetailActivity.go and the intent it records. After each test, reset clears the flag
 * and the cached database so the next test starts unpaid with a new database instance.
 */
package com.example.module_zqc_game

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.module_zqc_game.activity.ZqcWallpaperDetailActivity
import com.example.module_zqc_game.activity.ZqcWallpaperFavoriteActivity
import com.example.module_zqc_game.room.ZqcGameDatabase
import com.fwlst.lib_base.member.MemberUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Takes the first emission of the DAO's flow, which is the rows stored at that moment, as URLs
     * in the order the DAO returns them.
     */
    private fun collected() = runBlocking {
        ZqcGameDatabase.getDatabase(app).wallpaperCollectDao().getAll().first().map { it.url }
    }

    /**
     * go needs an activity to start from, so the main screen is launched only to call it; the
     * intent it records is then launched as the detail screen.
     */
    private fun openDetail(images: List<String>, position: Int) {
        ActivityScenario.launch(MainActivity::class.java).onActivity { ZqcWallpaperDetailActivity.go(it, images, position) }
        ActivityScenario.launch<ZqcWallpaperDetailActivity>(shadowOf(app).nextStartedActivity)
    }

    @After
    fun reset() {
        MemberUtils.isMember = false
        // Sets the static instance field to null through reflection, so the next getDatabase call
        // builds a new database.
        ZqcGameDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun collectNeedsMembershipStoresOnceAndFavouritesDeleteOnlyTheSelected() {
        // Position 1 opens on the second image; content descriptions count from 1, so it shows as
        // 壁纸2.
        openDetail(listOf("file:///a.png", "file:///b.png", "file:///c.png"), 1)
        compose.waitUntilExactlyOneExists(hasContentDescription("壁纸2"))
        compose.onNodeWithText("收藏").performClick()
        // Without membership the stub only shows its toast, and nothing is stored.
        assertEquals("开通会员后可使用该功能", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), collected())

        MemberUtils.isMember = true
        compose.onNodeWithText("收藏").performClick()
        // A second tap on the same image must not add a second row; the final list holds b.png
        // once.
        compose.onNodeWithText("收藏").performClick()
        compose.onNodeWithContentDescription("壁纸2").performTouchInput { swipeLeft() }
        compose.waitUntilExactlyOneExists(hasContentDescription("壁纸3"))
        compose.onNodeWithText("收藏").performClick()
        // Inserts finish asynchronously, so this polls. The expected order puts the later
        // favourite, c.png, first.
        compose.waitUntil(5000) { collected().size == 2 }
        assertEquals(listOf("file:///c.png", "file:///b.png"), collected())

        ActivityScenario.launch(ZqcWallpaperFavoriteActivity::class.java)
        compose.waitUntilExactlyOneExists(hasContentDescription("收藏2"), 5000)
        // The first toggleable node is the first favourite's selector, c.png; deleting it leaves
        // only b.png, so 收藏2 disappears and 收藏1 becomes b.png.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.onNodeWithText("删除").performClick()
        compose.waitUntil(5000) { collected() == listOf("file:///b.png") }
        compose.waitUntilDoesNotExist(hasContentDescription("收藏2"), 5000)
        compose.onNodeWithContentDescription("收藏1").performClick()
        val next = shadowOf(app).nextStartedActivity
        // Tapping a favourite opens the detail with only the stored URLs, passed under
        // wall_paper_detail.
        assertEquals(arrayListOf("file:///b.png"), next.getStringArrayListExtra("wall_paper_detail"))
    }

    @Test
    fun downloadSavesTheFetchedImageAmongThePictures() {
        // A four-byte local file read through a file URI, so the download reads no network.
        val image = File.createTempFile("wallpaper", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val saved = ByteArrayOutputStream()
        // The detail activity's own resolver numbers its first insert 1.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        // With both permissions granted, the permission helper stub calls back at once and shows
        // no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MemberUtils.isMember = true
        openDetail(listOf(image.toURI().toString()), 0)
        compose.onNodeWithText("下载").performClick()
        // Each poll drains the main looper so the save's posted work and its toast can run.
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast())
        // The saved bytes match the source file, so the image is copied unchanged.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), saved.toByteArray())
    }
}
