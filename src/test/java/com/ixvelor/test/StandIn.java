/*
 * Prepares the server side and sign-in for each test. reset() restarts StandInServer, points the
 * app's API and Parse URL system properties at it, and also overwrites Parse's own cached server
 * field. It then puts an account into AccountManager with TOKEN as both its password and its auth
 * token. component() reaches the application's dependency graph, and waitUntil() polls a condition
 * while the main looper runs. reset() has to run before anything the test launches reads these
 * settings.
 */
package com.ixvelor.test;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ixvelor.mycoachclassic.application.ClassicApplication;
import com.ixvelor.mycoachclassic.di.ApiConfiguration;
import com.ixvelor.mycoachclassic.di.AppComponent;
import com.ixvelor.mycoachclassic.di.ClientModule;
import com.ixvelor.standin.StandInServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * The stand-in server, started once per test JVM on a free port with a fresh copy of the sample data
 * for each test, and the signed-in account that sign-in would have left in AccountManager.
 */
public final class StandIn {
    public static final String TOKEN = "sample-token";
    private static StandInServer server;

    private StandIn() {
    }

    /** Restarts the server's store from the sample data and signs in; call in @Before. */
    public static synchronized StandInServer reset() {
        if (server != null) {
            server.stop();
        }
        // Reusing the previous port keeps the URL identical across tests. The first call passes 0,
        // so the system picks a free port.
        int port = server == null ? 0 : server.getPort();
        // The standin.data system property can point at another data file; the default path is
        // relative to the working directory.
        server = StandInServer.start(port, new File(System.getProperty("standin.data", "stubs/standin-data.json")));
        System.setProperty(ApiConfiguration.API_URL_PROPERTY, server.getUrl());
        System.setProperty(ApiConfiguration.PARSE_URL_PROPERTY, server.getUrl() + "parse/");
        Context context = RuntimeEnvironment.getApplication();
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(ClientModule.ACCOUNT_NAME, ClientModule.ACCOUNT_TYPE);
        accountManager.addAccountExplicitly(account, TOKEN, null);
        // The cached auth token for the account type lets the app obtain TOKEN without any sign-in
        // flow.
        accountManager.setAuthToken(account, ClientModule.ACCOUNT_TYPE, TOKEN);
        pointParseHere();
        return server;
    }

    /**
     * Parse keeps, for the whole JVM, the server of its first initialization (ClassicApplication.onCreate of the
     * first test, before any reset() named this server); a new process would read the setting: point it here.
     */
    private static void pointParseHere() {
        try {
            // The static field is written with null as the instance, and setAccessible allows it
            // whatever its access. Any reflective or URL failure becomes an IllegalStateException,
            // so reset() fails loudly instead of leaving Parse on an old server.
            Field url = Class.forName("com.parse.ParseRESTCommand").getDeclaredField("server");
            url.setAccessible(true);
            url.set(null, new URL(server.getUrl() + "parse/"));
        } catch (ReflectiveOperationException | MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static AppComponent component() {
        return ((ClassicApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    /** Runs the main looper until the condition holds (background work finishes meanwhile). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The 10-second deadline ends a condition that never holds with an AssertionError. Each
        // round idles the main looper so posted callbacks run, then sleeps 20 ms so background
        // threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
