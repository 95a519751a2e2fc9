// Stand-in for the BR class data binding generates: the ids of the layouts' variables.
package com.example.module_zqc_game

object BR {
    const val data = 1
}
