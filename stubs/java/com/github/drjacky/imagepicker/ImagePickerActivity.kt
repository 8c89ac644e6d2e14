// Stand-in for the drjacky imagepicker library, which no registry serves. Opens the gallery or
// the camera, then returns RESULT_OK with a file Uri of a JPEG copy in the cache, or
// RESULT_CANCELED.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.github.drjacky.imagepicker.constant.ImageProvider
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val request = if (intent.getStringExtra(EXTRA_PROVIDER) == ImageProvider.CAMERA.name)
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        else
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(request, REQUEST_PICK)
    }

    @Deprecated("Activity result API of the platform")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bitmap = if (resultCode != RESULT_OK || data == null) null
            else data.data?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
                ?: data.extras?.get("data") as? Bitmap
        if (bitmap == null) {
            setResult(RESULT_CANCELED)
        } else {
            val file = File(cacheDir, "image_picker_${System.currentTimeMillis()}.jpg")
            // This copy is only scaled and re-encoded as JPEG. The library's own activity also
            // crops the image when crop() was asked for, but this stub never crops.
            file.outputStream().use { scaled(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }

    private fun scaled(bitmap: Bitmap): Bitmap {
        val maxWidth = intent.getIntExtra(EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(EXTRA_MAX_HEIGHT, 0)
        if (maxWidth <= 0 || maxHeight <= 0 || (bitmap.width <= maxWidth && bitmap.height <= maxHeight)) return bitmap
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }

    companion object {
        const val EXTRA_PROVIDER = "image_picker.provider"
        const val EXTRA_MAX_WIDTH = "image_picker.max_width"
        const val EXTRA_MAX_HEIGHT = "image_picker.max_height"
        private const val REQUEST_PICK = 1
    }
}
