/*
 * Shared base for the drill creation screen. onCreate reads the exercise id argument and fixes
 * edit mode, and onViewCreated titles the activity. The options menu is inflated in full, then
 * trimmed to the ids the subclass returns. Subclasses register subscriptions with addDisposable
 * and show results through showDialog and showMessage. finish() waits for an open dialog to close,
 * and onDestroy drops both the subscriptions and the dialog.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.application.ClassicApplication;
import com.ixvelor.mycoachclassic.view.fragment.model.FragmentViewModelFactory;
import com.ixvelor.sdk.core.helpers.manager.ErrorManager;
import com.ixvelor.sdk.core.helpers.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base of the drill creation screen: edit mode when an exercise id is given (argument
 * ARG_EXERCISE_ID), action bar title and menu items chosen by the subclass, dialogs and messages.
 */
public abstract class DefaultTrainingDrillCreationFragment extends Fragment {

    /**
     * Argument key under which onCreate reads the exercise id.
     */
    public static final String ARG_EXERCISE_ID = "annotationExerciseId";

    @Inject
    public FragmentViewModelFactory viewModelFactory;

    @Inject
    public SchedulerProvider schedulerProvider;

    @Inject
    public ErrorManager errorHandler;

    @Nullable
    public String annotationExerciseId;

    /**
     * Set once in onCreate from hasExerciseId(); an id written to annotationExerciseId later does
     * not change it.
     */
    public boolean isEditMode;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private AlertDialog dialog;

    public abstract void onDetailsCleared();

    public abstract String getActionBarTitle();

    /** Ids of the items of R.menu.menu_training_drill_creation to show. */
    public abstract int[] getActionMenuIds();

    /**
     * A null id and an empty id both count as absent, and both give create mode.
     */
    public boolean hasExerciseId() {
        return annotationExerciseId != null && !annotationExerciseId.isEmpty();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Only the latest dialog is kept in the field, so finish() and onDestroy act on that one; an
     * earlier dialog still showing is not tracked.
     */
    public void showDialog(int messageRes, int buttonRes, DialogInterface.OnClickListener listener) {
        dialog = new AlertDialog.Builder(requireContext())
                .setMessage(messageRes)
                .setPositiveButton(buttonRes, listener)
                .show();
    }

    public void showMessage(int stringRes) {
        Toast.makeText(requireContext(), stringRes, Toast.LENGTH_LONG).show();
    }

    /** Finishes the activity, once the dialog on screen (if any) is dismissed. */
    public void finish() {
        // The dismiss listener replaces any listener set before it, so the activity finishes when
        // the user closes the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(d -> finishActivity());
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        // The fragment may already be detached when a dialog is dismissed, so a missing activity
        // is skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Injection precedes super.onAttach so the fields are ready for every later callback.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        ((ClassicApplication) requireActivity().getApplication()).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments and a missing key both leave the id null.
        annotationExerciseId = getArguments() != null ? getArguments().getString(ARG_EXERCISE_ID) : null;
        isEditMode = hasExerciseId();
        // Without this, onCreateOptionsMenu is not called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireActivity().setTitle(getActionBarTitle());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_training_drill_creation, menu);
        // An item stays visible only if its id appears in getActionMenuIds(); for example, a menu
        // with items X, Y and Z and ids {Y} shows only Y. The subclass array is requested once per
        // menu item, so building it should be cheap.
        for (int i = 0; i < menu.size(); i++) {
            boolean shown = false;
            for (int id : getActionMenuIds()) {
                shown |= menu.getItem(i).getItemId() == id;
            }
            menu.getItem(i).setVisible(shown);
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared first so no callback reaches a destroyed fragment. The dismiss
        // listener is removed before dismissing, so closing the dialog here does not finish the
        // activity.
        disposables.clear();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
