/*
 * Holds one StateFlow per asset-backed list; each starts empty and is replaced whole when its get…
 * function has parsed its JSON file with Gson. A caller launches a get… from a coroutine and
 * collects the matching flow, and nothing is read until then. Calling a get… again re-reads the
 * file and sets a fresh list. The file read and parse in the shared load helper run on the IO
 * dispatcher, so the suspend functions can be called from the main thread.
 */
package com.example.module_ui_compose.net.model

import android.app.Application
import com.example.module_ui_compose.net.data.XinShouBeanItem
import com.example.module_ui_compose.net.data.ZhiYeBeanItem
import com.example.module_ui_compose.net.data.ZhiYeTypeBeanItem
import com.fwlst.lib_base.viewModel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The guide's lists, each read from its JSON file in the app's assets when its get… is called.
 */
class ZhiYeModel(application: Application) : BaseViewModel(application) {
    private val _dataMainType = MutableStateFlow(emptyList<ZhiYeTypeBeanItem>())
    val dataMainType: StateFlow<List<ZhiYeTypeBeanItem>> = _dataMainType
    private val _fuBenType = MutableStateFlow(emptyList<ZhiYeBeanItem>())
    val fuBenType: StateFlow<List<ZhiYeBeanItem>> = _fuBenType
    private val _reMenType = MutableStateFlow(emptyList<XinShouBeanItem>())
    val reMenType: StateFlow<List<XinShouBeanItem>> = _reMenType
    private val _wuQiType = MutableStateFlow(emptyList<ZhiYeTypeBeanItem>())
    val wuQiType: StateFlow<List<ZhiYeTypeBeanItem>> = _wuQiType
    private val _zhuangshiType = MutableStateFlow(emptyList<ZhiYeTypeBeanItem>())
    val zhuangshiType: StateFlow<List<ZhiYeTypeBeanItem>> = _zhuangshiType
    private val _fanJuType = MutableStateFlow(emptyList<ZhiYeTypeBeanItem>())
    val fanJuType: StateFlow<List<ZhiYeTypeBeanItem>> = _fanJuType
    private val _xinShouType = MutableStateFlow(emptyList<XinShouBeanItem>())
    val xinShouType: StateFlow<List<XinShouBeanItem>> = _xinShouType

    suspend fun getMaintype() { _dataMainType.value = load("hzd_zhiye.json") }
    suspend fun getFuBentype() { _fuBenType.value = load("hzd_fuben.json") }
    suspend fun getReMentype() { _reMenType.value = load("hzd_remen.json") }
    suspend fun getWuQitype() { _wuQiType.value = load("hzd_wuqi.json") }
    suspend fun getZhuangShitype() { _zhuangshiType.value = load("hzd_zhuangshi.json") }
    suspend fun getFanJutype() { _fanJuType.value = load("hzd_fanju.json") }
    suspend fun getXinShoutype() { _xinShouType.value = load("hzd_xinshou.json") }

    /**
     * reified T lets TypeToken.getParameterized build List<T> at run time, for example
     * List<XinShouBeanItem> for the guide file, so Gson creates typed items rather than maps. A
     * missing file or malformed JSON throws out of the get… call, and the flow keeps its previous
     * value.
     */
    private suspend inline fun <reified T> load(file: String): List<T> = withContext(Dispatchers.IO) {
        getApplication<Application>().assets.open(file).reader().use {
            Gson().fromJson<List<T>>(it, TypeToken.getParameterized(List::class.java, T::class.java).type)
        }
    }
}
