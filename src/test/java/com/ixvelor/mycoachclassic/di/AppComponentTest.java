/*
 * Checks the networking set up for the launcher from two sides. With the account present, every
 * product API request carries the app and device headers and a bearer token. Without the account,
 * the launcher finishes at once, opens the login screen and sends nothing. Both tests reset the
 * server and read back its request log and the recorded headers.
 */
package com.ixvelor.mycoachclassic.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.mycoachclassic.BuildConfig;
import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.view.activity.LoginActivity_;
import com.ixvelor.mycoachclassic.view.activity.MainActivity;
import com.ixvelor.standin.StandInServer;
import com.ixvelor.test.StandIn;
import com.sun.net.httpserver.Headers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void everyApiCallOfTheLauncherCarriesTheAppInfosAndTheAccountsToken() throws Exception {
        StandInServer server = StandIn.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewPlayers);
        // The test waits both for all five players and for the team request, so that the log holds
        // the whole launch before it is scanned.
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 5 && server.requests().contains("GET /product/teams/team-1"));
        List<String> requests = server.requests();
        List<Headers> headers = server.headers();
        int apiCalls = 0;
        // requests() and headers() are read as parallel lists, so index i holds the headers of
        // request i.
        for (int i = 0; i < requests.size(); i++) {
            // Only /product/ API calls are checked; picture downloads and any other paths are
            // skipped.
            if (!requests.get(i).contains(" /product/") || requests.get(i).endsWith("/picture")) continue;
            apiCalls++;
            Headers h = headers.get(i);
            // The request line is the assertion message, so a failure names the call that lacked
            // the header.
            assertEquals(requests.get(i), activity.getString(R.string.app_scheme), h.getFirst("X-App-Product"));
            assertEquals(BuildConfig.VERSION_NAME, h.getFirst("X-App-Version"));
            assertEquals("android", h.getFirst("X-Os-Name"));
            assertEquals(Build.VERSION.RELEASE, h.getFirst("X-Os-Version"));
            assertEquals(Build.MODEL, h.getFirst("X-Device-Name"));
            assertEquals("Bearer " + StandIn.TOKEN, h.getFirst("Authorization"));
        }
        // At least three checked calls are required, so the loop cannot pass by checking nothing.
        assertTrue(requests.toString(), apiCalls >= 3);
    }

    @Test
    public void withoutTheAccountTheLauncherOpensTheLoginScreen() {
        StandInServer server = StandIn.reset();
        // The account is removed under the same name and type that ClientModule uses, so the
        // launcher finds no account.
        AccountManager.get(RuntimeEnvironment.getApplication()).removeAccountExplicitly(new Account(ClientModule.ACCOUNT_NAME, ClientModule.ACCOUNT_TYPE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An empty log shows the redirect happens before any request is made.
        assertTrue(server.requests().isEmpty());
    }
}
