/*
 * Wraps the file as a file URI and passes it, with the resolver, to asLocalBitmap.
 */
package com.ixvelor.sdk.corev2.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

suspend fun File.asBitmap(contentResolver: ContentResolver): Bitmap?
        = asLocalBitmap(Uri.fromFile(this), contentResolver)
