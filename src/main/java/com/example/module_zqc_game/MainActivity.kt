/*
 * Launcher activity that puts a ZqcGameInformationFragment in the content view. The fragment is
 * added only on a fresh start; after recreation the fragment manager restores the existing one, so
 * no second copy is stacked.
 */
package com.example.module_zqc_game

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.module_zqc_game.fragment.ZqcGameInformationFragment

/**
 * The launcher: hosts the game information list.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ZqcGameInformationFragment())
                .commit()
        }
    }
}
