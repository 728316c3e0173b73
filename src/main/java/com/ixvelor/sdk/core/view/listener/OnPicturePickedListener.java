/*
 * Callbacks that end a picture pick: a loading failure, a refused permission, or the picture
 * itself as a non-null Uri.
 */
package com.ixvelor.sdk.core.view.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Outcome of a picture pick through PicturePickerBean. */
public interface OnPicturePickedListener {
    void onLoadingPictureError();

    void onPermissionRefusedError();

    /** The picked (and cropped) picture, as a file:// Uri. */
    void onPicturePicked(@NonNull Uri pictureUri);
}
