/*
 * Keeps the pager's URL list in memory and exposes the collected wallpapers straight from the Room
 * DAO as a Flow. Collecting and deleting run on viewModelScope, so they outlive the calling
 * screen's recompositions and stop when the view model is cleared. Each returns its Job, so a
 * caller can wait on it. Collecting a url that is already stored is ignored by the DAO's insert.
 */
package com.example.module_zqc_game.activity.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.module_zqc_game.room.WallpaperCollectEntity
import com.example.module_zqc_game.room.ZqcGameDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The wallpapers being paged through, and the collected ones kept in [ZqcGameDatabase].
 */
class WallpaperViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = ZqcGameDatabase.getDatabase(application).wallpaperCollectDao()
    private val _wallpaperDetail = MutableStateFlow(emptyList<String>())
    val wallpaperDetail: StateFlow<List<String>> = _wallpaperDetail
    val favoriteWallpapers: Flow<List<WallpaperCollectEntity>> = dao.getAll()

    fun setWallpaperDetail(images: List<String>) {
        _wallpaperDetail.value = images
    }

    fun collectWallpaper(url: String) = viewModelScope.launch {
        dao.insert(WallpaperCollectEntity(url = url))
    }

    fun deleteSelectedWallpapers(wallpapers: List<WallpaperCollectEntity>) = viewModelScope.launch {
        dao.delete(wallpapers)
    }
}
