/*
 * Shows a list of wallpaper image URLs in a detail screen that opens at a chosen index and offers
 * collect and download actions. Callers start it through go, which packs the URL list and the
 * index into the intent. onCreate reads those extras, binds the views and the banner ad, then
 * hosts a Compose page backed by WallpaperViewModel. Collect and download clicks first pass
 * MemberUtils.checkFuncEnableV2, and a download also requests media or storage permissions before
 * handing the URL to ImageDownloader.
 */
package com.example.module_zqc_game.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.ui.page.WallpaperDetailPage
import com.example.module_zqc_game.activity.ui.theme.ZqcGameTheme
import com.example.module_zqc_game.activity.vm.WallpaperViewModel
import com.example.module_zqc_game.utils.ImageDownloader
import com.fwlst.lib_ad.AdUtils
import com.fwlst.lib_base.member.MemberUtils
import com.fwlst.lib_base.utils.permissionUtilXX.AllowPermissionUseCase

class ZqcWallpaperDetailActivity : AppCompatActivity() {
    private var wallpaperDetail = emptyList<String>()
    var wallpaperPosition = 0
    private lateinit var backBtn: ImageView
    private lateinit var composeView: ComposeView
    lateinit var imageDownloader: ImageDownloader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_zqc_wallpaper_detail)
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars once edge-to-edge is on; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // receiveExtra must run before inflateCompose, which reads wallpaperDetail and
        // wallpaperPosition; initViewId must run before the next two calls, which use backBtn and
        // composeView.
        receiveExtra()
        initViewId()
        setupMainClickListener()
        inflateCompose()

    }

    private fun receiveExtra() {
        //有可能传递过来的是null
        wallpaperDetail = intent.getStringArrayListExtra(GAME_WALL_PAPER_DETAIL)!!
        // Falls back to index 0 when no position extra was put.
        wallpaperPosition = intent.getIntExtra(GAME_WALL_PAPER_POSITION, 0)
    }

    private fun initViewId() {
        imageDownloader = ImageDownloader(this)
        AdUtils.getInstance()
            .loadBannerAd(this, findViewById<FrameLayout>(R.id.bannerContainer))
        backBtn = findViewById(R.id.wallpaperDetailActivity_back)
        composeView = findViewById(R.id.wallpaperDetailActivity_compose_view)
    }

    private fun setupMainClickListener() {
        backBtn.setOnClickListener {
            finish()
        }
    }

    private fun inflateCompose() {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, so it lives
        // as long as this activity.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // viewModel() is scoped to this activity, so recompositions get the same instance;
            // setWallpaperDetail runs again each time this block composes.
            val model: WallpaperViewModel = viewModel()
            model.setWallpaperDetail(wallpaperDetail)
            ZqcGameTheme {
                WallpaperDetailPage(
                    model,
                    wallpaperPosition,
                    collectImageClick = { imageUrl ->
                        MemberUtils.checkFuncEnableV2(this, "moduleWallpaperFuncActivity") {
                            // Runs only from inside the membership check callback for the key
                            // "moduleWallpaperFuncActivity".
                            model.collectWallpaper(imageUrl)
                        }
                    },
                    downLoadImage = { imageUrl ->
                        MemberUtils.checkFuncEnableV2(this, "moduleWallpaperFuncActivity") {
                            // The permission request is nested inside the membership check, so a
                            // download needs both steps to reach their callbacks.
                            getPermission {
                                imageDownloader.downloadImage(imageUrl)
                            }
                        }
                    })
            }
        }
    }


    fun getPermission(call: () -> Unit) {
        val permissions = mutableListOf<String>()
        // From API 33 the granular media permissions take the place of the legacy storage pair, so
        // the request list depends on the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else { // Android 12 and below
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // call is passed as the trailing lambda, so the caller's work starts only when the
        // permission helper invokes it.
        AllowPermissionUseCase.requestWithPreviewDialogMulti(
            this,
            permissions,
            "组合",
            "请开启权限"
        ) {
            call()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner ad loaded in initViewId.
        AdUtils.getInstance().destroyBannerAd()
    }

    companion object {
        private const val GAME_WALL_PAPER_DETAIL = "wall_paper_detail"
        private const val GAME_WALL_PAPER_POSITION = "wall_paper_position"
        fun go(context: Context, images: List<String>, position: Int) {
            val intent = Intent(context, ZqcWallpaperDetailActivity::class.java)
            // Copies the list into an ArrayList because putStringArrayListExtra accepts only that
            // type.
            intent.putStringArrayListExtra(GAME_WALL_PAPER_DETAIL, ArrayList(images))
            intent.putExtra(GAME_WALL_PAPER_POSITION, position)
            context.startActivity(intent)
        }
    }
}
