/*
 * Downloads an image URL and saves it as a JPEG in the shared Pictures collection, then shows a
 * toast with the result. downloadImage runs on the activity's lifecycleScope, so it is cancelled
 * when the activity is destroyed. The fetch and the write happen on the IO dispatcher.
 */
package com.example.module_zqc_game.utils

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Fetches an image and saves it among the device's pictures.
 */
class ImageDownloader(private val activity: AppCompatActivity) {

    fun downloadImage(url: String) = activity.lifecycleScope.launch {
        // runCatching turns any failure, such as a network error or a null uri, into the failure
        // toast instead of a crash.
        val saved = withContext(Dispatchers.IO) { runCatching { save(url) }.isSuccess }
        Toast.makeText(activity, if (saved) "图片已保存到相册" else "图片下载失败", Toast.LENGTH_SHORT).show()
    }

    private fun save(url: String) {
        val bytes = URL(url).openStream().use { it.readBytes() }
        val name = "zqc_game_${System.currentTimeMillis()}.jpg"
        // From Android 10 the image goes through MediaStore under a relative Pictures path. Older
        // versions write to the public Pictures directory and ask the media scanner to index the
        // new file. The millisecond timestamp in the name keeps successive saves apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = activity.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            resolver.openOutputStream(uri)!!.use { it.write(bytes) }
        } else {
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            MediaScannerConnection.scanFile(activity, arrayOf(file.path), null, null)
        }
    }
}
