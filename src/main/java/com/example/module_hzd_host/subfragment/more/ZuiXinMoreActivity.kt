/*
 * Shows the guide list. initView launches the guide load on the lifecycle scope and sets the
 * Compose content without waiting for it. The content collects ZhiYeModel.xinShouType and hands
 * that state to ZuiXinMoreLazyContent inside a Scaffold, so the first frame renders an empty list
 * that fills in once the flow is set.
 */
package com.example.module_hzd_host.subfragment.more

import androidx.compose.material.Scaffold
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.example.module_hzd_host.R
import com.example.module_hzd_host.databinding.FragmentTabSubZbBinding
import com.example.module_ui_compose.net.model.ZhiYeModel
import com.fwlst.lib_base.activity.BaseMvvmActivity
import kotlinx.coroutines.launch

/**
 * Lists every beginner guide; a tap opens that guide's details.
 */
class ZuiXinMoreActivity : BaseMvvmActivity<FragmentTabSubZbBinding, ZhiYeModel>() {
    override fun initLayout(): Int = R.layout.fragment_tab_sub_zb
    override fun initBR(): Int = 0

    override fun initView() {
        lifecycleScope.launch {
            viewModel.getXinShoutype()
        }
        binding.composeview.setContent {
            val xinshoulist = viewModel.xinShouType.collectAsStateWithLifecycle()
            Scaffold { ZuiXinMoreLazyContent(this, xinshoulist)(it) }
        }
    }
}
