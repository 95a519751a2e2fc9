/*
 * Room database for WallpaperCollectEntity rows, exposing its DAO and a lazily built singleton
 * through a synchronized companion accessor.
 */
package com.example.module_zqc_game.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.module_zqc_game.room.dao.WallpaperCollectDao

@Database(entities = [WallpaperCollectEntity::class], version = 1, exportSchema = false)
abstract class ZqcGameDatabase : RoomDatabase() {

    abstract fun wallpaperCollectDao(): WallpaperCollectDao

    companion object {
        private var instance: ZqcGameDatabase? = null

        /**
         * Synchronized so concurrent first calls build one database; later calls return the cached
         * instance.
         */
        @Synchronized
        fun getDatabase(context: Context): ZqcGameDatabase {
            // Builds from the application context, so the cached singleton never retains a
            // shorter-lived context.
            return instance ?: Room.databaseBuilder(
                context.applicationContext,
                ZqcGameDatabase::class.java,
                "zqc_game_database"
            ).build().also { instance = it }
        }
    }
}
