/*
 * Supplies the app's storage, networking and data-layer bindings. Six of them are marked
 * @Singleton, and DaggerAppComponent keeps each of those once per component through DoubleCheck:
 * the database, the HTTP client, the core service, and the core, state and profile repositories.
 * Every other method builds a new object on each call: each service from the @ApiUrl string and
 * the shared client, each repository from those services and the database's DAOs.
 */
package com.ixvelor.mycoachclassic.di;

import android.accounts.AccountManager;
import android.content.Context;

import androidx.room.Room;

import com.ixvelor.mycoachclassic.R;
import com.ixvelor.sdk.calendar.di.CalendarFederalLogo;
import com.ixvelor.sdk.core.di.qualifier.ApiUrl;
import com.ixvelor.sdk.core.helpers.authentication.AuthenticationManager;
import com.ixvelor.sdk.core.repository.CoreRepository;
import com.ixvelor.sdk.core.repository.ExerciseRepository;
import com.ixvelor.sdk.core.repository.ProfileRepository;
import com.ixvelor.sdk.core.repository.StateRepository;
import com.ixvelor.sdk.core.repository.TaxonomyRepository;
import com.ixvelor.sdk.core.repository.TeamRepository;
import com.ixvelor.sdk.core.repository.TrainingSessionRepository;
import com.ixvelor.sdk.core.repository.TrainingSessionRepositoryImpl;
import com.ixvelor.sdk.core.repository.remote.TrainingSessionRemoteRepository;
import com.ixvelor.sdk.core.repository.remote.TrainingSessionsRemoteRepository;
import com.ixvelor.sdk.core.repository.remote.api.ApiServices;
import com.ixvelor.sdk.core.repository.remote.api.CoreService;
import com.ixvelor.sdk.core.repository.remote.api.interceptor.AppInfosInterceptor;
import com.ixvelor.sdk.corev2.data.converters.CalendarEventConverter;
import com.ixvelor.sdk.corev2.data.converters.QuestionnaireConverter;
import com.ixvelor.sdk.corev2.data.datasources.CalendarEventDataSource;
import com.ixvelor.sdk.corev2.data.datasources.QuestionnaireDataSource;
import com.ixvelor.sdk.corev2.data.remote.services.AccountSubscriptionService;
import com.ixvelor.sdk.corev2.data.remote.services.CalendarEventService;
import com.ixvelor.sdk.corev2.data.remote.services.ProfileService;
import com.ixvelor.sdk.corev2.data.remote.services.QuestionnaireService;
import com.ixvelor.sdk.corev2.data.remote.services.TrainingService;
import com.ixvelor.sdk.corev2.data.repositories.CalendarEventRepository;
import com.ixvelor.sdk.corev2.data.repositories.QuestionnaireRepository;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.model.local.repositories.java.CalendarEventQuestionnaireLocalRepository;
import com.ixvelor.sdk.model.local.repositories.java.TrainingSessionLocalRepository;

import dagger.Provides;
import okhttp3.OkHttpClient;

import javax.inject.Singleton;

/**
 * The database, the HTTP client, the API services and the data sources built on them that no other
 * module provides.
 */
@dagger.Module
public class DataModule {

    @Provides
    @Singleton
    public CoreDatabase provideCoreDatabase(final Context context) {
        // Room opens the file named core.db in the app's database directory lazily, on the first
        // query; its default builder rejects queries on the main thread, so DAO calls must run off
        // it.
        return Room.databaseBuilder(context, CoreDatabase.class, "core.db").build();
    }

    @Provides
    public AccountManager provideAccountManager(final Context context) {
        // Called only inside the authentication manager's singleton lambda, so in practice it runs
        // once.
        return AccountManager.get(context);
    }

    /**
     * Every API call carries the app infos and, once signed in, the account's token.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(final AppInfosInterceptor.AppInfos appInfos,
                                            final AuthenticationManager authenticationManager) {
        // Interceptors run in the order they are added: the app infos first, then the token step,
        // both before the request is sent.
        return new OkHttpClient.Builder()
                .addInterceptor(new AppInfosInterceptor(appInfos))
                .addInterceptor(chain -> {
                    // The token is read on every request, so signing in or out takes effect on the
                    // next call without rebuilding the client.
                    String token = authenticationManager.getAuthToken();
                    // With no token, the request goes out unchanged; with token abc, the header
                    // becomes Authorization: Bearer abc, and header() replaces any Authorization
                    // value the caller had set.
                    return chain.proceed(token == null ? chain.request()
                            : chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
                })
                .build();
    }

    /**
     * The only service kept once; its base URL is fixed when it is first created.
     */
    @Provides
    @Singleton
    public CoreService provideCoreService(@ApiUrl final String apiUrl, final OkHttpClient client) {
        return ApiServices.create(apiUrl, client, CoreService.class);
    }

    /**
     * Unscoped: a new instance per injection, built from the URL that is current at that moment.
     */
    @Provides
    public TrainingSessionRemoteRepository provideTrainingSessionRemoteRepository(@ApiUrl final String apiUrl, final OkHttpClient client) {
        return ApiServices.create(apiUrl, client, TrainingSessionRemoteRepository.class);
    }

    @Provides
    public TrainingSessionsRemoteRepository provideTrainingSessionsRemoteRepository(@ApiUrl final String apiUrl, final OkHttpClient client) {
        // Handed, together with the previous one, to TrainingSessionRepositoryImpl as its two
        // remote sources.
        return ApiServices.create(apiUrl, client, TrainingSessionsRemoteRepository.class);
    }

    @Provides
    public ProfileService provideProfileService(@ApiUrl final String apiUrl, final OkHttpClient client) {
        // The corev2 services are created through their companion get, passing the interface
        // class; each call makes a new one.
        return ProfileService.Companion.get(apiUrl, client, ProfileService.class);
    }

    @Provides
    public TrainingService provideTrainingService(@ApiUrl final String apiUrl, final OkHttpClient client) {
        return TrainingService.Companion.get(apiUrl, client, TrainingService.class);
    }

    @Provides
    public AccountSubscriptionService provideAccountSubscriptionService(@ApiUrl final String apiUrl, final OkHttpClient client) {
        return AccountSubscriptionService.Companion.get(apiUrl, client, AccountSubscriptionService.class);
    }

    @Provides
    public CalendarEventService provideCalendarEventService(@ApiUrl final String apiUrl, final OkHttpClient client) {
        return CalendarEventService.Companion.get(apiUrl, client, CalendarEventService.class);
    }

    @Provides
    public QuestionnaireService provideQuestionnaireService(@ApiUrl final String apiUrl, final OkHttpClient client) {
        return QuestionnaireService.Companion.get(apiUrl, client, QuestionnaireService.class);
    }

    @Provides
    @Singleton
    public CoreRepository provideCoreRepository(final CoreDatabase database) {
        // Singleton, so both view models and the training session repository share the state of
        // this one instance.
        return new CoreRepository(database);
    }

    @Provides
    public TeamRepository provideTeamRepository(final CoreService service, final CoreDatabase database) {
        // New per injection: the statistics and drill view models each get their own
        // TeamRepository.
        return new TeamRepository(service, database);
    }

    @Provides
    public TaxonomyRepository provideTaxonomyRepository(final CoreService service, final CoreDatabase database) {
        return new TaxonomyRepository(service, database);
    }

    @Provides
    public ExerciseRepository provideExerciseRepository(final CoreService service, final CoreDatabase database) {
        return new ExerciseRepository(service, database);
    }

    @Provides
    @Singleton
    public StateRepository provideStateRepository(final Context context) {
        // Singleton: the authentication manager and the profile, calendar and training sources all
        // read the same StateRepository.
        return new StateRepository(context);
    }

    @Provides
    @Singleton
    public ProfileRepository provideProfileRepository(final CoreDatabase database, final ProfileService remote,
                                                      final StateRepository stateRepository) {
        // Only the profile DAO is taken from the database; the ProfileService passed in is kept
        // for this repository's lifetime.
        return new ProfileRepository(database.profileDao(), remote, stateRepository);
    }

    @Provides
    public CalendarEventDataSource provideCalendarEventDataSource(final CoreDatabase database, final CalendarEventService remote,
                                                                  final ProfileRepository profileRepository,
                                                                  final StateRepository stateRepository) {
        // A fresh converter per repository; the profile and state repositories are the shared
        // singletons.
        return new CalendarEventRepository(database.calendarEventDao(), remote, new CalendarEventConverter(),
                profileRepository, stateRepository);
    }

    @Provides
    public QuestionnaireDataSource provideQuestionnaireDataSource(final CoreDatabase database, final QuestionnaireService remote) {
        // Reads questionnaires and answer rates through two DAOs of the same database.
        return new QuestionnaireRepository(database.questionnaireDao(), database.answersRateDao(), remote,
                new QuestionnaireConverter());
    }

    @Provides
    public TrainingSessionRepository provideTrainingSessionRepository(final CoreDatabase database,
                                                                      final CoreRepository coreRepository,
                                                                      final TrainingSessionRemoteRepository remote,
                                                                      final TrainingSessionsRemoteRepository sessionsRemote) {
        // Two local repositories are made here over the same database; the builder receives all
        // five parts before build.
        return TrainingSessionRepositoryImpl.builder()
                .coreRepository(coreRepository)
                .trainingSessionRemoteRepository(remote)
                .trainingSessionsRemoteRepository(sessionsRemote)
                .trainingSessionLocalRepository(new TrainingSessionLocalRepository(database))
                .calendarEventQuestionnaireLocalRepository(new CalendarEventQuestionnaireLocalRepository(database))
                .build();
    }

    @Provides
    @CalendarFederalLogo
    public Integer provideCalendarFederalLogo() {
        // A drawable resource id, boxed because the return type is Integer.
        return R.drawable.federal_logo;
    }
}
