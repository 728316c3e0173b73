package com.ixvelor.mycoachclassic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.mycoachclassic.view.activity.MainActivity;
import com.ixvelor.test.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsJobTest {

    @Before
    public void setUp() {
        StandIn.reset();
    }

    @Test
    public void launcherListsThePlayersOfTheTeam() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.waitUntil(() -> {
            RecyclerView list = findList(activity.findViewById(android.R.id.content));
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 5;
        });
    }

    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
