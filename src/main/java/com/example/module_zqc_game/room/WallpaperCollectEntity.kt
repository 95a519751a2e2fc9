package com.example.module_zqc_game.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A collected wallpaper; each url is stored once. */
@Entity(tableName = "wallpaper_collect", indices = [Index(value = ["url"], unique = true)])
data class WallpaperCollectEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val url: String
)
