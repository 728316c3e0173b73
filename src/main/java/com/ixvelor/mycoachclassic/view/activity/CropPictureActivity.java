/*
 * Activity that performs one crop when it is created and then finishes. onCreate passes the
 * intent's data Uri to crop, which decodes the whole picture through the ContentResolver, cuts the
 * largest centred square and writes it as JPEG into the cache directory. Then onCreate turns the
 * resulting file or null into the activity result.
 */
package com.ixvelor.mycoachclassic.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.androidannotations.annotations.EActivity;

/**
 * Crops the picture given as intent data to its centred square and returns the JPEG file as a
 * file:// Uri. A picture that cannot be read ends with RESULT_FIRST_USER.
 */
@EActivity
public class CropPictureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance returns here, neither cropping again nor calling finish.
        if (savedInstanceState != null) {
            return;
        }
        File file = crop(getIntent().getData());
        if (file != null) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } else {
            setResult(RESULT_FIRST_USER);
        }
        finish();
    }

    @Nullable
    private File crop(@Nullable Uri source) {
        if (source == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // A provider can return a null stream, and decodeStream returns null for data it
            // cannot read; both paths end in a null result.
            Bitmap bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
            if (bitmap == null) {
                return null;
            }
            // Example: for a 4000x3000 picture, side is 3000 and the offsets are (500, 0), so 500
            // columns are dropped on each side.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            // The millisecond timestamp gives each call its own name inside the app's cache
            // directory.
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // 90 is the JPEG quality on the 0-100 scale.
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (Exception e) {
            Log.e("CropPictureActivity", "Could not crop " + source, e);
            return null;
        }
    }
}
