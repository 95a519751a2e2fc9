/*
 * Displays game information items in a Compose page hosted inside a data-binding fragment.
 * initView loads a banner ad into the bound container and then sets up the ComposeView. Its
 * content creates an InformationViewModel, starts a data fetch, and renders gameResponse as
 * lifecycle-aware state. Tapping an item requests a reward video ad dialog and opens
 * ZqcGameStrategiesDetailActivity with that item's info. The banner is destroyed in onDestroy.
 */
package com.example.module_zqc_game.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.module_zqc_game.BR
import com.example.module_zqc_game.R
import com.example.module_zqc_game.activity.ZqcGameStrategiesDetailActivity
import com.example.module_zqc_game.activity.ui.page.StrategiesOrInformationPage
import com.example.module_zqc_game.activity.ui.theme.ZqcGameTheme
import com.example.module_zqc_game.activity.vm.InformationViewModel
import com.example.module_zqc_game.databinding.FragmentGameInformationBinding
import com.fwlst.lib_ad.AdUtils
import com.fwlst.lib_base.fragment.BaseMvvmFragment
import com.fwlst.lib_base.viewModel.BaseViewModel

class ZqcGameInformationFragment : BaseMvvmFragment<FragmentGameInformationBinding, BaseViewModel>() {
    override fun initLayout(): Int {
        return R.layout.fragment_game_information
    }

    override fun initBR(): Int {
        return BR.data
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        AdUtils.getInstance().loadBannerAd(mContext, binding.bannerContainer)
        inflateCompose()
    }

    private fun inflateCompose() {
        binding.gameInformationFragmentComposeView.apply {
            // Disposes the composition when the lifecycle of the view tree it is attached to is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val viewModel: InformationViewModel = viewModel()
                // With Unit as its key, the fetch runs once when this composition starts and is
                // not repeated on recomposition.
                LaunchedEffect(Unit) {
                    viewModel.getGameInformationData()
                }
                // Collection pauses while the lifecycle is below STARTED, and each new value
                // triggers recomposition of the page.
                val gameResponse by viewModel.gameResponse.collectAsStateWithLifecycle()
                ZqcGameTheme {
                    // The trailing lambda receives the tapped item's index, which is used below to
                    // index gameResponse.
                    StrategiesOrInformationPage(gameResponse, 0){
                        AdUtils.getInstance().loadRewardVideoAdDialog(
                            mContext,
                            true,
                            true
                        ) { success ->
                            if (success) {
                                Log.e("触发动作:", "广告成功触发")
                                // On a successful ad, the current time is stored in AdUtils'
                                // shared INTERACTION_SHOW_TIME field.
                                AdUtils.getInstance().INTERACTION_SHOW_TIME = System.currentTimeMillis()
                            } else {
                                Log.e("触发动作:", "广告触发失败")
                            }
                        }

                        // The launch sits outside the ad callback, so it does not depend on
                        // whether the ad succeeded. It reads gameResponse as of the latest
                        // recomposition.
                        ZqcGameStrategiesDetailActivity.go(
                            requireContext(),
                            "资讯详情",
                            gameResponse[it].info
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in the fragment's onDestroy rather than onDestroyView, so the banner outlives the
        // view until the fragment itself is destroyed.
        AdUtils.getInstance().destroyBannerAd()
    }
}
