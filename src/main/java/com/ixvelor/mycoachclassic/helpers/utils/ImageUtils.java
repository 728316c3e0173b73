/*
 * Static image helper: jpegToByteArray loads a whole file into a Bitmap, compresses it to JPEG in
 * memory and frees the bitmap before returning the bytes.
 */
package com.ixvelor.mycoachclassic.helpers.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Decodes the image file and re-encodes it as JPEG with the given quality (0-100).
     * Returns null when the file cannot be decoded.
     */
    @Nullable
    public static byte[] jpegToByteArray(File file, int quality) {
        // decodeFile takes any format the platform can decode, so "jpeg" in the name describes
        // only the output.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The bytes already hold the result and the bitmap never leaves this method, so it is
        // released at once.
        bitmap.recycle();
        return ok ? out.toByteArray() : null;
    }
}
