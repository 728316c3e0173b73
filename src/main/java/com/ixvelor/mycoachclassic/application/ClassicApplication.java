/*
 * onCreate sets up process-wide state in a fixed order: first the RxJava error hook, then the
 * object graph, then Parse pointed at the URL that ApiConfiguration resolves. Screens attached by
 * the shared bases call inject, which picks the component's member injector by the fragment's
 * runtime type. getComponent hands the same graph to any other caller.
 */
package com.ixvelor.mycoachclassic.application;

import android.app.Application;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixvelor.mycoachclassic.di.ApiConfiguration;
import com.ixvelor.mycoachclassic.di.AppComponent;
import com.ixvelor.mycoachclassic.di.DaggerAppComponent;
import com.ixvelor.mycoachclassic.view.fragment.DefaultTrainingDrillCreationFragment;
import com.ixvelor.mycoachclassic.view.fragment.StatisticsFragment;
import com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesFragment;
import com.ixvelor.sdk.parse.di.ParseSdkModule;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Builds the app's component once and connects Parse to the server that the settings name.
 */
public class ClassicApplication extends Application {

    /**
     * Null until onCreate runs; getComponent and inject depend on it having been set.
     */
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Errors that no subscriber can take any more (undeliverable after a dispose): log, don't crash.
        RxJavaPlugins.setErrorHandler(error -> Log.w("ClassicApplication", "Rx error handled upstream", error));
        // Building the component only stores providers; the database, HTTP client and repositories
        // are created on their first get.
        component = DaggerAppComponent.builder().application(this).build();
        // The Parse URL is resolved again here, so a system property set before onCreate redirects
        // Parse as well as the API.
        ParseSdkModule.Companion.buildParseInitializerProd()
                .initialize(this, new ApiConfiguration(this).getParseUrl());
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Fills the injected fields of the screens that the bases attach.
     */
    public void inject(Fragment fragment) {
        // The checks run in this order and the first match wins.
        if (fragment instanceof StatisticsFragment) {
            component.inject((StatisticsFragment) fragment);
        } else if (fragment instanceof DefaultTrainingDrillCreationFragment) {
            component.inject((DefaultTrainingDrillCreationFragment) fragment);
        } else if (fragment instanceof ExercisesFragment) {
            component.inject((ExercisesFragment) fragment);
        } else {
            // Any other fragment type fails at once instead of being left with unfilled fields.
            throw new IllegalArgumentException("No injector for " + fragment.getClass());
        }
    }
}
