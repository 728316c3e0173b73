/*
 * Drives a two-step pick-then-crop flow for a screen. Before showPicturePickerDialog, the screen
 * sets the listener, the activity (used when the listener is not a fragment), the crop intent
 * template and the request codes. It then forwards onActivityResult, which turns a picked image
 * into a crop request and a cropped one into onPicturePicked. After destroy, results are ignored.
 */
package com.ixvelor.sdk.core.helpers.bean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ixvelor.sdk.core.view.listener.OnPicturePickedListener;

import org.androidannotations.annotations.EBean;

/**
 * Lets the user pick a picture, then has it cropped by the crop intent, then reports it to the
 * listener. Results come back through onActivityResult, which the screen must forward.
 */
@EBean
public class PicturePickerBean {

    private OnPicturePickedListener listener;
    private Activity activity;
    private Intent cropPictureIntent;
    /**
     * The pick and crop codes must differ: the pick branch is tested first, so a shared code would
     * send each crop result into another crop.
     */
    private int pickRequestCode;
    private int cropRequestCode;

    public void setOnPicturePickedListener(OnPicturePickedListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCropPictureIntent(Intent cropPictureIntent) {
        this.cropPictureIntent = cropPictureIntent;
    }

    /** Not needed: the picker makes no file of its own. */
    public void setApplicationPackage(String applicationPackage) {
    }

    /** Request codes of the pick, the crop and a permission request (not needed: picking asks no permission). */
    public void setRequestCodes(int pickRequestCode, int cropRequestCode, int permissionRequestCode) {
        this.pickRequestCode = pickRequestCode;
        this.cropRequestCode = cropRequestCode;
    }

    /** Opens the system picker for an image. */
    public void showPicturePickerDialog() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        start(Intent.createChooser(pick, null), pickRequestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, cancelled results and results arriving after destroy
        // are dropped without any callback.
        if (listener == null || (requestCode != pickRequestCode && requestCode != cropRequestCode)
                || resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        if (resultCode != Activity.RESULT_OK || uri == null) {
            listener.onLoadingPictureError();
        } else if (requestCode == pickRequestCode) {
            // A copy of the template gets the picked URI and read permission on it, so the crop
            // app can open the image and the stored template stays unchanged.
            start(new Intent(cropPictureIntent).setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), cropRequestCode);
        } else {
            // Only the crop result reaches the listener: with codes 1 and 2, a result (1, OK, uri)
            // starts the crop under code 2, and (2, OK, uri2) reports uri2.
            listener.onPicturePicked(uri);
        }
    }

    /** Through the listener fragment when it is one, so the result comes back to it. */
    private void start(Intent intent, int requestCode) {
        if (listener instanceof Fragment) {
            ((Fragment) listener).startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void destroy() {
        listener = null;
        activity = null;
    }
}
