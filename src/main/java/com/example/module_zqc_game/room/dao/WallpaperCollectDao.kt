/*
 * Room access to wallpaper_collect: insert, delete by entity and a query over all rows that
 * re-emits on each change.
 */
package com.example.module_zqc_game.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.module_zqc_game.room.WallpaperCollectEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WallpaperCollectDao {
    /** Ignored when the url is collected already. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(wallpaper: WallpaperCollectEntity)

    /**
     * Room deletes by primary key, so only each entity's id must match a stored row; ids with no
     * row are skipped.
     */
    @Delete
    suspend fun delete(wallpapers: List<WallpaperCollectEntity>)

    /** The collected wallpapers, newest first. */
    @Query("SELECT * FROM wallpaper_collect ORDER BY id DESC")
    fun getAll(): Flow<List<WallpaperCollectEntity>>
}
