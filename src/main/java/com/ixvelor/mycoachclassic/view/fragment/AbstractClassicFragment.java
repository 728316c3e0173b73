/*
 * Common base for the player screens. On attach it fills its injected fields through the
 * application's injector before the superclass attach runs. Once the activity exists, it sets the
 * activity title from getTitle() and calls refreshPlayers(). Subclasses supply the title, the
 * swipe-refresh flag and the reload, and navigation goes through the host activity cast to
 * Navigator.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvelor.mycoachclassic.application.ClassicApplication;
import com.ixvelor.mycoachclassic.view.fragment.model.FragmentViewModelFactory;
import com.ixvelor.sdk.core.view.fragment.AbstractCoreFragment;
import com.ixvelor.sdk.model.local.entities.java.Player;

import javax.inject.Inject;

/**
 * Base of the app's screens: injected through ClassicApplication, titled by getTitle(), with the
 * host activity as navigator. refreshPlayers() runs once the activity is created.
 */
public abstract class AbstractClassicFragment extends AbstractCoreFragment {

    /** Navigation the host activity offers. */
    public interface Navigator {
        void showPlayerCreationFragment();

        void showPlayerStatisticsFragment(Player player);
    }

    @Inject
    public FragmentViewModelFactory fragmentViewModelFactory;

    public abstract String getTitle();

    public abstract boolean isSwipeRefreshEnabled();

    /** Reloads the screen's players. */
    public abstract void refreshPlayers();

    /**
     * The host activity must implement Navigator; any other activity makes this cast throw
     * ClassCastException.
     */
    public Navigator getNavigator() {
        return (Navigator) requireActivity();
    }

    /**
     * Injection comes before super.onAttach, so the injected fields are already set when the
     * superclass attach and every later callback run.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        ((ClassicApplication) requireActivity().getApplication()).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requireActivity().setTitle(getTitle());
        refreshPlayers();
    }
}
