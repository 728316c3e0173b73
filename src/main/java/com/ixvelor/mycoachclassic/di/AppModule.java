/*
 * Supplies the app-wide Dagger bindings: the application context, login entry points, the shared
 * ServiceRxBean and AppRepository, and several qualified String values. The ClassicApplication
 * instance feeds Application, which feeds Context, which in turn feeds the login intent,
 * ServiceRxBean and app scheme. Providers marked @Singleton yield one instance per component; the
 * rest build a new object on every injection.
 */
package com.ixvelor.mycoachclassic.di;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.common.collect.Sets;
import com.ixvelor.mycoachclassic.BuildConfig;
import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.application.ClassicApplication;
import com.ixvelor.mycoachclassic.bean.ServiceRxBean;
import com.ixvelor.mycoachclassic.bean.ServiceRxBean_;
import com.ixvelor.mycoachclassic.di.qualifiers.CurrentLanguageCode;
import com.ixvelor.mycoachclassic.firebase.FirebaseMessagingHandler;
import com.ixvelor.mycoachclassic.helpers.manager.ToolbarManager;
import com.ixvelor.mycoachclassic.helpers.utils.ParseRx;
import com.ixvelor.mycoachclassic.repository.AppRepositoryImpl;
import com.ixvelor.mycoachclassic.view.activity.LoginActivity_;
import com.ixvelor.sdk.core.di.qualifier.ApiUrl;
import com.ixvelor.sdk.core.di.qualifier.LoginIntent;
import com.ixvelor.sdk.core.helpers.manager.TrackingManager;
import com.ixvelor.sdk.core.repository.AppRepository;
import com.ixvelor.sdk.core.repository.CoreRepository;
import com.ixvelor.sdk.core.repository.ProfileRepository;
import com.ixvelor.sdk.core.repository.StateRepository;
import com.ixvelor.sdk.core.repository.UserRepository;
import com.ixvelor.sdk.corev2.components.authentication.AbstractLogoutHandler;
import com.ixvelor.sdk.corev2.data.datasources.StateDataSource;
import com.ixvelor.sdk.corev2.di.AppScheme;
import com.ixvelor.sdk.corev2.di.AppVersionName;
import com.ixvelor.sdk.corev2.di.LoginActivityClass;
import com.ixvelor.sdk.corev2.di.MultimediaDocumentFilterOut;
import com.ixvelor.sdk.model.common.kotlin.documents.DocumentType;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.parse.appupdate.AppUpdateRepository;

import dagger.Provides;

import java.util.Locale;
import java.util.Set;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger 2 module for non-static injection (only non-static dependencies)
 */
@dagger.Module
public class AppModule {

    @Provides
    public Context provideContext(final Application application) {
        // Hands out the application context rather than the Application or any activity, so
        // objects holding this Context do not keep an activity alive.
        return application.getApplicationContext();
    }

    @Provides
    @LoginIntent
    public Intent provideLoginIntent(@NonNull Context context){
        // Built through the generated LoginActivity_ helper and left unscoped, so each injection
        // gets a fresh Intent that callers can modify without affecting others.
        return LoginActivity_.
                intent(context).
                get();
    }

    @Provides
    @Singleton
    public ServiceRxBean provideServiceRxBean(@NonNull final Context context){
        // Delegates to the generated ServiceRxBean_ accessor, and @Singleton additionally caches
        // the first result in the component.
        return ServiceRxBean_.getInstance_(context);
    }

    @Provides
    @MultimediaDocumentFilterOut
    public Set<DocumentType> provideMultimediaDocumentTypes() {
        // Returns a new mutable set on each call, containing only HLS streaming, bound under the
        // @MultimediaDocumentFilterOut qualifier.
        return Sets.newHashSet(
                DocumentType.STREAMING_HLS
        );
    }

    @Provides
    public ToolbarManager provideToolbarManager() {
        return new ToolbarManager();
    }

    @Provides
    @ApiUrl
    public String provideApiUrl(@NonNull final ApiConfiguration apiConfiguration) {
        // Several String bindings here differ only by qualifier (@ApiUrl, @CurrentLanguageCode,
        // @AppScheme, @AppVersionName), so the qualifier alone selects which value an injection
        // site receives.
        return apiConfiguration.getApiUrl();
    }

    @Provides
    @CurrentLanguageCode
    public String provideCurrentLanguageCode() {
        // Unscoped, so the default locale is read at each injection; a device set to
        // Locale.FRANCE, for instance, yields "fr".
        return Locale.getDefault().getLanguage();
    }

    @Provides
    @LoginActivityClass
    public Class<? extends AppCompatActivity> provideLoginActivityClass() {
        return LoginActivity_.class;
    }

    @Provides
    @Singleton
    public AppRepository provideAppRepository(final CoreRepository coreRepository,
                                       final AbstractLogoutHandler logoutHandler,
                                       final StateRepository stateRepository,
                                       final ServiceRxBean serviceRxBean,
                                       final TrackingManager trackingManager,
                                       final ProfileRepository profileRepository,
                                       final UserRepository userRepository,
                                       final FirebaseMessagingHandler firebaseMessagingHandler){
        // Creates one repository for the component's lifetime, so it keeps the logout handler it
        // was built with, even though provideLogoutHandler itself is unscoped.
        return AppRepositoryImpl.builder()
                .coreRepository(coreRepository)
                .logoutHandler(logoutHandler)
                .stateRepository(stateRepository)
                .serviceRxBean(serviceRxBean)
                .trackingManager(trackingManager)
                .profileRepository(profileRepository)
                .userRepository(userRepository)
                .firebaseMessagingHandler(firebaseMessagingHandler)
                .build();
    }

    @Provides
    @AppScheme
    public String provideAppScheme(final Context context) {
        // Reads the same string resource that AppInfosModule uses for its product field.
        return context.getString(R.string.app_scheme);
    }

    @Provides
    public ParseRx provideParseRx(final AppUpdateRepository appUpdateRepository) {
        return new ParseRx(appUpdateRepository);
    }

    @Provides
    public AbstractLogoutHandler provideLogoutHandler(@NonNull final CoreDatabase coreDatabase, @NonNull final StateDataSource stateDataSource) {
        // Creates a new handler per injection, wrapping whatever database and state source
        // bindings it receives.
        return new LogoutHandler(coreDatabase, stateDataSource);
    }

    @Provides
    public Application provideApplication(final ClassicApplication application){
        // Binds the concrete ClassicApplication as Application, which provideContext depends on.
        return application;
    }

    @Provides
    @AppVersionName
    public String provideAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static class LogoutHandler extends AbstractLogoutHandler {

        /**
         * Adds nothing to AbstractLogoutHandler; it exists as a concrete type that forwards both
         * dependencies to the parent constructor.
         */
        public LogoutHandler(@NotNull CoreDatabase database, @NotNull StateDataSource stateDataSource) {
            super(database, stateDataSource);
        }
    }

}
