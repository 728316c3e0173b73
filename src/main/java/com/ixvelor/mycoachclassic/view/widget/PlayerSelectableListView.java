/*
 * Player list inside a swipe-to-refresh layout, with a create button and a progress view. Rows get
 * click listeners as they attach to the window; each resolves its adapter position at click time
 * and passes that player to the selection listener. showLoading shows the progress view only when
 * the swipe spinner is not already running, and hideLoading stops both. Both listeners are
 * optional and checked for null before use.
 */
package com.ixvelor.mycoachclassic.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.di.ApiConfiguration;
import com.ixvelor.mycoachclassic.view.listener.OnPlayerSelectedListener;
import com.ixvelor.sdk.corev2.components.list.PlayerAdapter;
import com.ixvelor.sdk.model.common.java.PlayerPosition;
import com.ixvelor.sdk.model.local.entities.java.Player;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Pull-to-refresh list of players with a create-player button and a loading indicator.
 */
@EViewGroup(R.layout.view_player_selectable_list)
public class PlayerSelectableListView extends FrameLayout {

    public interface OnCreatePlayerPressedListener {
        void onCreatePlayerPressed();
    }

    @ViewById
    SwipeRefreshLayout swipeRefreshPlayers;

    @ViewById
    RecyclerView recyclerViewPlayers;

    @ViewById
    View progressPlayers;

    /**
     * Built in the field initializer, which runs after super(context, attrs), so the adapter can
     * already call getContext().
     */
    private final Adapter adapter = new Adapter();
    private OnPlayerSelectedListener onPlayerSelectedListener;
    private OnCreatePlayerPressedListener onCreatePlayerPressedListener;
    /**
     * Read by the adapter while binding rows, so a change shows only after a rebind.
     */
    private boolean showPlayerPosition;

    public PlayerSelectableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void init() {
        recyclerViewPlayers.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewPlayers.setAdapter(adapter);
        // Listeners are set on attach and removed on detach, so a recycled row never keeps a click
        // handler for a stale position.
        recyclerViewPlayers.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    // Resolved at click time; it is NO_POSITION while the row is being removed or
                    // before layout, and then the click is dropped.
                    int position = recyclerViewPlayers.getChildAdapterPosition(v);
                    if (position != RecyclerView.NO_POSITION && onPlayerSelectedListener != null) {
                        onPlayerSelectedListener.onPlayerSelected(adapter.getDataset().get(position));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
    }

    @Click(R.id.buttonCreatePlayer)
    void onCreatePlayerClicked() {
        if (onCreatePlayerPressedListener != null) {
            onCreatePlayerPressedListener.onCreatePlayerPressed();
        }
    }

    public void showLoading() {
        // A pull already shows the swipe spinner, so the progress view is skipped then to avoid
        // two indicators.
        if (!swipeRefreshPlayers.isRefreshing()) {
            progressPlayers.setVisibility(VISIBLE);
        }
    }

    public void hideLoading() {
        // Stops both indicators, whichever one was started.
        progressPlayers.setVisibility(GONE);
        swipeRefreshPlayers.setRefreshing(false);
    }

    public void setOnCreatePlayerPressedListener(OnCreatePlayerPressedListener listener) {
        onCreatePlayerPressedListener = listener;
    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
        onPlayerSelectedListener = listener;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshPlayers.setOnRefreshListener(listener);
    }

    public void setShowPlayerPosition(boolean showPlayerPosition) {
        this.showPlayerPosition = showPlayerPosition;
        // Rebinds every row so the adapter reads the new flag.
        adapter.notifyDataSetChanged();
    }

    public void setPlayers(List<Player> players) {
        adapter.updateDatasetSync(players);
    }

    private class Adapter extends PlayerAdapter<Player> {

        Adapter() {
            // Starts with an empty list and passes the API URL from ApiConfiguration to
            // PlayerAdapter.
            super(new ArrayList<>(), new ApiConfiguration(getContext()).getApiUrl());
        }

        @Override
        public Integer getStubLayout() {
            return null;
        }

        @Override
        public boolean getShowPlayerPosition() {
            return showPlayerPosition;
        }

        @NonNull
        @Override
        public String getPlayerId(Player item) {
            return item.getId();
        }

        @NonNull
        @Override
        public String getFirstName(Player item) {
            // Missing names become empty strings to meet the non-null return.
            return item.getFirstName() != null ? item.getFirstName() : "";
        }

        @NonNull
        @Override
        public String getLastName(Player item) {
            return item.getLastName() != null ? item.getLastName() : "";
        }

        @Override
        public PlayerPosition getPosition(Player item) {
            return item.getPosition();
        }
    }
}
