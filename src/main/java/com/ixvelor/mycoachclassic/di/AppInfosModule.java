/*
 * Builds one shared set of app and device details for the SDK's AppInfosInterceptor. It combines
 * the app scheme string resource, the build's version name, a fixed OS label, and the Android
 * release and model values read from Build.
 */
package com.ixvelor.mycoachclassic.di;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ixvelor.mycoachclassic.BuildConfig;
import com.ixvelor.mycoachclassic.R;
import com.ixvelor.sdk.core.repository.remote.api.interceptor.AppInfosInterceptor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppInfosModule {

    @Singleton
    @Provides
    public AppInfosInterceptor.AppInfos provideAppInfos(@NonNull final Context context){
        final AppInfosInterceptor.AppInfos appInfos = new AppInfosInterceptor.AppInfos();
        appInfos.product = context.getString(R.string.app_scheme);
        appInfos.versionName = BuildConfig.VERSION_NAME;
        appInfos.osName = "android";
        appInfos.osVersion = Build.VERSION.RELEASE;
        appInfos.deviceName = Build.MODEL;
        return appInfos;
    }
}
