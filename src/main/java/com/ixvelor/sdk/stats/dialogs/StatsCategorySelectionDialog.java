/*
 * DialogFragment that keeps its size, preselected item and game switch in its arguments, so they
 * survive recreation. It builds a single-choice list from them, sends the tapped index to the
 * target fragment and closes. onStart applies the stored width and height every time the dialog
 * starts.
 */
package com.ixvelor.sdk.stats.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvelor.mycoachclassic.R;

/**
 * Asks for training (result code 0) or game (1) statistics and reports the choice to the target
 * fragment's onActivityResult. Game statistics are offered only when enabled.
 */
public class StatsCategorySelectionDialog extends DialogFragment {

    private static final String ARG_WIDTH = "width";
    private static final String ARG_HEIGHT = "height";
    private static final String ARG_CHECKED = "checked";
    private static final String ARG_GAME_ENABLED = "gameStatEnabled";

    public static StatsCategorySelectionDialog newInstance(int width, int height, int checkedItem, boolean gameStatEnabled) {
        Bundle args = new Bundle();
        args.putInt(ARG_WIDTH, width);
        args.putInt(ARG_HEIGHT, height);
        args.putInt(ARG_CHECKED, checkedItem);
        args.putBoolean(ARG_GAME_ENABLED, gameStatEnabled);
        StatsCategorySelectionDialog dialog = new StatsCategorySelectionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Training always comes first, so index 0 is training and 1 is game in both arrays.
        String[] choices = args.getBoolean(ARG_GAME_ENABLED)
                ? new String[]{getString(R.string.stats_category_training), getString(R.string.stats_category_game)}
                : new String[]{getString(R.string.stats_category_training)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.stats_category_title)
                .setSingleChoiceItems(choices, Math.min(args.getInt(ARG_CHECKED), choices.length - 1), (dialog, which) -> {
                    Fragment target = getTargetFragment();
                    if (target != null) {
                        // The chosen index travels as the result code, and the data Intent is
                        // null.
                        target.onActivityResult(getTargetRequestCode(), which, null);
                    }
                    dismiss();
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Both values go to setLayout as given, so they may be pixels or layout constants such
            // as MATCH_PARENT.
            getDialog().getWindow().setLayout(requireArguments().getInt(ARG_WIDTH), requireArguments().getInt(ARG_HEIGHT));
        }
    }
}
