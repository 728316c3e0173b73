/*
 * Supplies the two repositories to Dagger, built from the app's scheme, version name and Context,
 * and offers builders for a ParseInitializer aimed at a QA or production server. The provider
 * methods carry no scope, so Dagger builds a new repository for each injection.
 */
package com.ixvelor.sdk.parse.di

import android.content.Context
import com.ixvelor.sdk.corev2.di.AppScheme
import com.ixvelor.sdk.corev2.di.AppVersionName
import com.ixvelor.sdk.parse.ParseInitializer
import com.ixvelor.sdk.parse.appredirection.AppRedirectionRepository
import com.ixvelor.sdk.parse.appupdate.AppUpdateRepository
import dagger.Module
import dagger.Provides

@Module
class ParseSdkModule {

    @Provides
    fun provideAppRedirectionRepository(
        @AppScheme
        appScheme: String,
        context: Context
    ): AppRedirectionRepository {
        return AppRedirectionRepository(
            appScheme = appScheme,
            context = context
        )
    }

    /**
     * Both String parameters are qualified, so the scheme and the version name cannot be swapped.
     */
    @Provides
    fun provideAppUpdateRepository(
        @AppScheme
        appScheme: String,
        @AppVersionName
        currentVersion: String,
        context: Context
    ): AppUpdateRepository {
        return AppUpdateRepository(
            appScheme = appScheme,
            currentVersion = currentVersion,
            context = context
        )
    }

    companion object {
        fun buildParseInitializerQA(): ParseInitializer {
            return ParseInitializer(
                serverUrl = "https://api-qa.example/parse",
                clientKey = "YOUR_QA_CLIENT_KEY"
            )
        }

        fun buildParseInitializerProd(): ParseInitializer {
            return ParseInitializer(
                serverUrl = "https://api.example/parse",
                clientKey = "YOUR_PROD_CLIENT_KEY"
            )
        }
    }
}
