/*
 * Hosts the favorite-wallpaper screen: the XML layout supplies a banner ad slot and a ComposeView,
 * and the ComposeView renders WallpaperFavoritePage backed by a WallpaperViewModel. Back closes
 * the activity, deletions go to the view model, and a tapped wallpaper opens
 * ZqcWallpaperDetailActivity. The banner is loaded during setup and released in onDestroy.
 */
package com.example.module_zqc_game.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.ui.page.WallpaperFavoritePage
import com.example.module_zqc_game.activity.ui.theme.ZqcGameTheme
import com.example.module_zqc_game.activity.vm.WallpaperViewModel
import com.fwlst.lib_ad.AdUtils

class ZqcWallpaperFavoriteActivity : AppCompatActivity() {

    private lateinit var composeView: ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_zqc_wallpaper_favorite)

        // initViewId must run before inflateCompose because it assigns the lateinit composeView
        // that inflateCompose reads.
        initViewId()
        inflateCompose()
    }

    private fun initViewId() {
        AdUtils.getInstance().loadBannerAd(
            this,
            findViewById<FrameLayout>(R.id.bannerContainer)
        )
        composeView = findViewById(R.id.imageFavoriteActivity_compose_view)
    }

    private fun inflateCompose() {
        composeView.apply {
            // Ties disposal of the composition to the lifecycle of the view tree it is attached
            // to.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // viewModel() resolves the view model from the nearest ViewModelStoreOwner, so
                // recompositions reuse one instance instead of creating new ones.
                val viewModel: WallpaperViewModel = viewModel()
                ZqcGameTheme {
                    WallpaperFavoritePage(
                        viewModel = viewModel,
                        backEvent = { finish() },
                        deleteEvent = { viewModel.deleteSelectedWallpapers(it) },
                        resultFun = { it, i ->
                            ZqcWallpaperDetailActivity.go(
                                this@ZqcWallpaperFavoriteActivity,
                                listOf(it),
                                i
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner loaded in initViewId.
        AdUtils.getInstance().destroyBannerAd()
    }
}
