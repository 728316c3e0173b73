/*
 * Shows an update prompt as a DialogFragment that is built from an AppUpdate passed in its
 * arguments Bundle by newInstance. onCreate reads that argument. onCreateDialog then builds one of
 * two dialogs: a non-cancelable hard dialog with only an install button, or a soft dialog with
 * install and cancel buttons. For hard updates, onStart rebinds the install button so it opens the
 * store without closing the dialog.
 */
package com.ixvelor.sdk.parse.appupdate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixvelor.sdk.corev2.utils.startOpenStoreIntent
import com.ixvelor.sdk.parse.R

class AppUpdateDialog : DialogFragment() {

    private lateinit var appUpdate: AppUpdate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without newInstance has no argument and fails here. The arguments
        // Bundle also carries the AppUpdate through fragment recreation.
        appUpdate = (arguments?.getParcelable<AppUpdate>(ARG_APPUPDATE)
            ?: throw IllegalStateException("Use newInstance()"))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
            ?: throw IllegalStateException("Activity cannot be null")

        return if (appUpdate.type == AppUpdate.Type.HARD) {
            // Blocks back-press and outside-touch dismissal, so a hard update cannot be skipped.
            isCancelable = false
            MaterialAlertDialogBuilder(
                activity,
                R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered
            )
                .setTitle(activity.getString(R.string.appupdate_dialog_title))
                .setMessage(activity.getString(R.string.appupdate_dialog_body))
                .setPositiveButton(activity.getString(R.string.install)) { _, _ -> }
                .create()
        } else {
            MaterialAlertDialogBuilder(
                activity,
                R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered
            )
                .setTitle(activity.getString(R.string.appupdate_dialog_title))
                .setMessage(activity.getString(R.string.appupdate_dialog_body))
                .setPositiveButton(activity.getString(R.string.install)) { _, _ ->
                    activity.startOpenStoreIntent(activity.packageName) {}
                }
                .setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> }
                .create()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has shown the dialog, because the AlertDialog's buttons only
        // exist once it has been shown.
        if (appUpdate.type == AppUpdate.Type.HARD) {
            // Replace the button's click listener so clicking it does not dismiss the dialog
            (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                requireContext().startOpenStoreIntent(requireContext().packageName) {}
            }
        }
    }

    companion object {
        fun newInstance(appUpdate: AppUpdate) = AppUpdateDialog().apply {
            arguments = bundleOf(ARG_APPUPDATE to appUpdate)
        }
    }
}

const val ARG_APPUPDATE = "argappupdate"
