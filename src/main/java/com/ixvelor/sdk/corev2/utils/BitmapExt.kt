/*
 * Reads an image behind a content or file Uri on the IO dispatcher, so callers may invoke it from
 * the main thread.
 */
package com.ixvelor.sdk.corev2.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Decodes the image behind [uri]; null when it cannot be decoded (a missing file throws FileNotFoundException). */
suspend fun asLocalBitmap(uri: Uri, contentResolver: ContentResolver): Bitmap? = withContext(Dispatchers.IO) {
    // A null stream from openInputStream gives null; use closes the stream even when decoding
    // throws.
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}
