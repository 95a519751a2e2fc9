// Stand-in for the maker's permission helper in lib_base: explains the request in a dialog, asks
// the system for the permissions and calls back once all of them are granted.
package com.fwlst.lib_base.utils.permissionUtilXX

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

object AllowPermissionUseCase {
    fun requestWithPreviewDialogMulti(
        activity: ComponentActivity,
        permissions: List<String>,
        title: String,
        message: String,
        granted: () -> Unit
    ) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            granted()
            return
        }
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activity.activityResultRegistry.register(
                    "permissions", ActivityResultContracts.RequestMultiplePermissions()
                ) { result -> if (result.values.all { it }) granted() }.launch(permissions.toTypedArray())
            }.show()
    }
}
