/*
 * Writes a blank 3x2 PNG to the cache directory and checks that asBitmap, reading through the
 * content resolver, decodes an image of the same size.
 */
package com.ixvelor.sdk.corev2.utils

import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileExtTest {

    @Test
    fun decodesALocalImage() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "picture.png")
        // use closes the stream, so the PNG is complete on disk before it is decoded.
        file.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bitmap = runBlocking { file.asBitmap(context.contentResolver) }!!
        assertEquals(listOf(3, 2), listOf(bitmap.width, bitmap.height))
    }
}
