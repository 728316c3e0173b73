/*
 * Keeps the last reported snap position. Each time the RecyclerView goes idle, it asks the
 * SnapHelper for the snapped view and notifies the listener only if that view's position differs.
 */
package com.ixvelor.mycoachclassic.view.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Reports the page a SnapHelper snapped to, once scrolling goes idle on a new page.
 */
public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    public enum Behavior {
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    public interface OnSnapPositionChangeListener {
        void onSnapPositionChange(int position);
    }

    private final SnapHelper snapHelper;
    private final OnSnapPositionChangeListener listener;
    /**
     * Starts at NO_POSITION, which getSnapPosition never returns, so the first idle state always
     * reports, even for position 0.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapOnScrollListener(Behavior behavior, SnapHelper snapHelper, OnSnapPositionChangeListener listener) {
        this.snapHelper = snapHelper;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int position = getSnapPosition(recyclerView);
            // Scrolling from position 2 to 3 reports 3; coming back to rest on 3 reports nothing.
            if (position != snapPosition) {
                snapPosition = position;
                listener.onSnapPositionChange(position);
            }
        }
    }

    /** Adapter position of the snapped view; 0 when no view is snapped. */
    public int getSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = layoutManager != null ? snapHelper.findSnapView(layoutManager) : null;
        // Math.max turns a NO_POSITION (-1) from getPosition into 0, so callers always get a
        // non-negative index.
        return snapView != null ? Math.max(0, layoutManager.getPosition(snapView)) : 0;
    }
}
