// Stand-in for the drjacky imagepicker library, which no registry serves: only the members the
// app calls. Where the picked image comes from.
package com.github.drjacky.imagepicker.constant

enum class ImageProvider { GALLERY, CAMERA, BOTH }
