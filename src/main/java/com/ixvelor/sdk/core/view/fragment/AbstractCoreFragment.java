/*
 * Base fragment with three parts. Field injection fills the error, notifier and scheduler helpers.
 * Subscriptions registered through addDisposable live until the view is torn down. Errors show as
 * an indefinite snackbar with one action.
 */
package com.ixvelor.sdk.core.view.fragment;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.ixvelor.sdk.core.helpers.bean.NotifierBean;
import com.ixvelor.sdk.core.helpers.manager.ErrorManager;
import com.ixvelor.sdk.core.helpers.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base of the SDK fragments: injected helpers, subscriptions tied to the view, error messages.
 */
public abstract class AbstractCoreFragment extends Fragment {

    @Inject
    public ErrorManager errorManager;

    @Inject
    public NotifierBean notifierBean;

    @Inject
    public SchedulerProvider scheduler;

    /**
     * Cleared, not disposed, in onDestroyView, so the container stays usable when the view is
     * recreated for the same fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Kept until the view is destroyed. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Shows the message with an action until the user acts or dismisses it. */
    public void showErrorMessage(int messageRes, int actionRes, View.OnClickListener action) {
        View view = getView();
        // Without a view, before onCreateView or after onDestroyView, the message is dropped.
        if (view != null) {
            Snackbar.make(view, messageRes, Snackbar.LENGTH_INDEFINITE).setAction(actionRes, action).show();
        }
    }

    public void trackScreen(String screenName) {
        // Only writes to the log under the "Tracking" tag.
        Log.i("Tracking", "screen " + screenName);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
