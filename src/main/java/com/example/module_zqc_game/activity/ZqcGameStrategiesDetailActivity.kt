/*
 * Shows the text and image items of one strategy or information entry. go() puts the title and an
 * ArrayList copy of the info list into the Intent; onCreate casts the list back and builds the
 * layout through setStrategiesContent. It then gives the list to InformationViewModel, which
 * FeaturedInformationDetailPage reads. ZqcGameStrategiesActivity also uses setStrategiesContent,
 * so both screens share one layout and the same banner handling.
 */
package com.example.module_zqc_game.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.ui.page.FeaturedInformationDetailPage
import com.example.module_zqc_game.activity.ui.theme.ZqcGameTheme
import com.example.module_zqc_game.activity.vm.InformationViewModel
import com.example.module_zqc_game.entity.GameResponse
import com.fwlst.lib_ad.AdUtils

/**
 * The paragraphs and images of one piece of information or one strategy.
 */
class ZqcGameStrategiesDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val info = intent.getSerializableExtra(INFO) as List<GameResponse.QuestionInfo>
        setStrategiesContent(intent.getStringExtra(TITLE)) {
            val viewModel: InformationViewModel = viewModel()
            // Runs on each recomposition, but a StateFlow ignores a value equal to its current
            // one, so repeating it changes nothing.
            viewModel.setInformationDetail(info)
            FeaturedInformationDetailPage(viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdUtils.getInstance().destroyBannerAd()
    }

    companion object {
        private const val TITLE = "title"
        private const val INFO = "info"
        fun go(context: Context, title: String, info: List<GameResponse.QuestionInfo>) {
            val intent = Intent(context, ZqcGameStrategiesDetailActivity::class.java)
            intent.putExtra(TITLE, title)
            // Copied into an ArrayList because a List parameter is not known to be Serializable;
            // QuestionInfo is Serializable, so the whole extra can be written.
            intent.putExtra(INFO, ArrayList(info))
            context.startActivity(intent)
        }
    }
}

/**
 * Shows activity_zqc_game_strategies: the banner, [title], a back control and [content].
 */
internal fun AppCompatActivity.setStrategiesContent(title: String?, content: @Composable () -> Unit) {
    // Set first so the findViewById calls below find their views; the banner loaded here is
    // destroyed in each calling activity's onDestroy.
    setContentView(R.layout.activity_zqc_game_strategies)
    AdUtils.getInstance().loadBannerAd(this, findViewById(R.id.bannerContainer))
    findViewById<TextView>(R.id.strategiesActivity_title).text = title
    findViewById<View>(R.id.strategiesActivity_back).setOnClickListener { finish() }
    findViewById<ComposeView>(R.id.strategiesActivity_compose_view).setContent { ZqcGameTheme(content) }
}
