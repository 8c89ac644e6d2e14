// Stand-in for the drjacky imagepicker library, which no registry serves: only the members the
// app calls. The intent it hands out opens ImagePickerActivity, which lets the user pick an image
// (gallery or camera), scales it to the maximum size and returns a file Uri of a JPEG copy in the
// app's cache. Cropping is accepted and not done.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.github.drjacky.imagepicker.constant.ImageProvider

class ImagePicker private constructor(private val activity: Activity) {
    private var provider = ImageProvider.BOTH
    private var maxWidth = 0
    private var maxHeight = 0

    fun provider(provider: ImageProvider): ImagePicker = apply { this.provider = provider }

    fun crop(): ImagePicker = this

    fun cropOval(): ImagePicker = this

    fun cropFreeStyle(): ImagePicker = this

    fun maxResultSize(width: Int, height: Int, keepRatio: Boolean): ImagePicker = apply {
        maxWidth = width
        maxHeight = height
    }

    /** With BOTH a dialog asks for the source first; onResult gets the intent to launch. */
    fun createIntentFromDialog(onResult: (Intent) -> Unit) {
        if (provider != ImageProvider.BOTH) {
            onResult(createIntent(provider))
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("Pick image")
            .setItems(arrayOf("Gallery", "Camera")) { _, which ->
                onResult(createIntent(if (which == 0) ImageProvider.GALLERY else ImageProvider.CAMERA))
            }
            .show()
    }

    private fun createIntent(source: ImageProvider): Intent =
        Intent(activity, ImagePickerActivity::class.java)
            .putExtra(ImagePickerActivity.EXTRA_PROVIDER, source.name)
            .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
            .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight)

    companion object {
        @JvmStatic
        fun with(activity: Activity): ImagePicker = ImagePicker(activity)
    }
}
