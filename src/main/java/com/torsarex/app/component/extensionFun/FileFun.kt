package com.torsarex.app.component.extensionFun

import android.media.ExifInterface
import android.util.Log
import java.io.File

/**
 * The picture's metadata (when taken, size, orientation, where) read from its EXIF; empty for a
 * path that is no readable file (the picker's "drawable" placeholder).
 */
fun extractMetadata(path: String?): Map<String, String> {
    val metadata = LinkedHashMap<String, String>()
    if (path == null || !File(path).isFile) {
        return metadata
    }
    try {
        val exif = ExifInterface(path)
        for (tag in arrayOf(
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_IMAGE_WIDTH, ExifInterface.TAG_IMAGE_LENGTH,
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LONGITUDE
        )) {
            exif.getAttribute(tag)?.let { metadata[tag] = it }
        }
    } catch (e: Exception) {
        Log.w("extractMetadata", "no metadata of $path", e)
    }
    Log.d("extractMetadata", "$path: $metadata")
    return metadata
}
