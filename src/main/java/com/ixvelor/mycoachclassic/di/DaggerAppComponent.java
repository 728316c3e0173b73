/*
 * Implements AppComponent by storing lambdas in providers at construction and creating nothing
 * until a provider is asked. Bindings wrapped in DoubleCheck.provider (the database, state
 * repository, authentication manager, HTTP client, core service, and core and profile
 * repositories) are made once and shared. Every other provider, and most provision methods, build
 * a fresh object on each call. Data flows from the application context to the database and to the
 * HTTP client, which depends on the authentication manager, then through the API URL into
 * services, repositories, view models and the fragments' member injectors.
 */
package com.ixvelor.mycoachclassic.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.ixvelor.mycoachclassic.application.ClassicApplication;
import com.ixvelor.mycoachclassic.helpers.utils.ParseRx;
import com.ixvelor.mycoachclassic.view.fragment.DefaultTrainingDrillCreationFragment;
import com.ixvelor.mycoachclassic.view.fragment.DefaultTrainingDrillCreationFragment_MembersInjector;
import com.ixvelor.mycoachclassic.view.fragment.StatisticsFragment;
import com.ixvelor.mycoachclassic.view.fragment.StatisticsFragment_MembersInjector;
import com.ixvelor.mycoachclassic.view.fragment.model.FragmentViewModelFactory;
import com.ixvelor.mycoachclassic.view.fragment.model.StatisticsViewModel;
import com.ixvelor.mycoachclassic.view.fragment.model.TrainingDrillCreationViewModel;
import com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesFragment;
import com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesFragment_MembersInjector;
import com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesViewModelFactory;
import com.ixvelor.sdk.core.helpers.authentication.AuthenticationManager;
import com.ixvelor.sdk.core.helpers.bean.NotifierBean;
import com.ixvelor.sdk.core.helpers.manager.ErrorManager;
import com.ixvelor.sdk.core.helpers.rx.SchedulerProvider;
import com.ixvelor.sdk.core.repository.CoreRepository;
import com.ixvelor.sdk.core.repository.LoginRepository;
import com.ixvelor.sdk.core.repository.ProfileRepository;
import com.ixvelor.sdk.core.repository.SeasonRepository;
import com.ixvelor.sdk.core.repository.StateRepository;
import com.ixvelor.sdk.core.repository.TrainingSessionRepository;
import com.ixvelor.sdk.core.repository.UserRepository;
import com.ixvelor.sdk.core.repository.remote.api.CoreService;
import com.ixvelor.sdk.corev2.data.converters.AccountSubscriptionConverter;
import com.ixvelor.sdk.corev2.data.converters.TaxonomyConverter;
import com.ixvelor.sdk.corev2.data.converters.TrainingConverter;
import com.ixvelor.sdk.corev2.data.datasources.AccountSubscriptionDataSource;
import com.ixvelor.sdk.corev2.data.datasources.CalendarEventDataSource;
import com.ixvelor.sdk.corev2.data.datasources.ProfileDataSource;
import com.ixvelor.sdk.corev2.data.datasources.QuestionnaireDataSource;
import com.ixvelor.sdk.corev2.data.datasources.TrainingDataSource;
import com.ixvelor.sdk.corev2.di.modules.RepositoriesModule;
import com.ixvelor.sdk.corev2.di.modules.RepositoriesModule_ProvideAccountSubscriptionDataSourceFactory;
import com.ixvelor.sdk.corev2.di.modules.RepositoriesModule_ProvideTrainingDataSourceFactory;
import com.ixvelor.sdk.corev2.utils.DocumentUrlHelper;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.parse.di.ParseSdkModule;

import java.util.HashMap;
import java.util.Map;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * AppComponent's implementation, in the form the Dagger processor gives it: one provider per
 * binding, @Singleton ones behind DoubleCheck, fragments filled by their *_MembersInjector.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The only instance passed in; every Context the graph uses comes from it through AppModule.
   */
  private final ClassicApplication application;
  /**
   * The modules are plain instances created with the component, and the lambdas below call their
   * provide methods directly.
   */
  private final AppModule appModule = new AppModule();
  private final AppInfosModule appInfosModule = new AppInfosModule();
  private final ClientModule clientModule = new ClientModule();
  private final FeatureToggleModule featureToggleModule = new FeatureToggleModule();
  private final ParseSdkModule parseSdkModule = new ParseSdkModule();
  private final RepositoriesModule repositoriesModule = new RepositoriesModule();
  private final DataModule dataModule = new DataModule();

  private Provider<Context> contextProvider;
  private Provider<CoreDatabase> coreDatabaseProvider;
  private Provider<StateRepository> stateRepositoryProvider;
  private Provider<AuthenticationManager> authenticationManagerProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<String> apiUrlProvider;
  private Provider<CoreService> coreServiceProvider;
  private Provider<CoreRepository> coreRepositoryProvider;
  private Provider<ProfileRepository> profileRepositoryProvider;
  private Provider<TrainingDataSource> trainingDataSourceProvider;
  private Provider<AccountSubscriptionDataSource> accountSubscriptionDataSourceProvider;
  private Provider<FragmentViewModelFactory> fragmentViewModelFactoryProvider;
  private Provider<ErrorManager> errorManagerProvider;
  private Provider<SchedulerProvider> schedulerProvider;
  private MembersInjector<StatisticsFragment> statisticsFragmentMembersInjector;
  private MembersInjector<DefaultTrainingDrillCreationFragment> drillFragmentMembersInjector;
  private MembersInjector<ExercisesFragment> exercisesFragmentMembersInjector;

  /**
   * Private, so only Builder.build creates a component, and only after checking that application
   * is set.
   */
  private DaggerAppComponent(ClassicApplication application) {
    this.application = application;
    initialize();
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Lambdas read the provider fields when they are called, not when they are created, so forward
   * references are fine. The three member injectors must stay after errorManagerProvider,
   * schedulerProvider and fragmentViewModelFactoryProvider, because those providers are passed as
   * values and would otherwise be passed as null.
   */
  private void initialize() {
    // Unscoped: each get calls AppModule again with the same application.
    this.contextProvider = () -> appModule.provideContext(appModule.provideApplication(application));
    // DoubleCheck runs the lambda only on the first get, even under concurrent gets, and returns
    // that instance afterwards, so the whole app shares one Room database.
    this.coreDatabaseProvider = DoubleCheck.provider(() -> dataModule.provideCoreDatabase(contextProvider.get()));
    this.stateRepositoryProvider = DoubleCheck.provider(() -> dataModule.provideStateRepository(contextProvider.get()));
    // The AccountManager and LoginRepository are made inside the lambda, so they are created once,
    // together with the manager.
    this.authenticationManagerProvider = DoubleCheck.provider(() -> clientModule.provideAuthenticationManager(
        contextProvider.get(), dataModule.provideAccountManager(contextProvider.get()), new LoginRepository(),
        stateRepositoryProvider.get(), appModule.provideLoginIntent(contextProvider.get())));
    // Creating the client first creates the authentication manager, because the token interceptor
    // needs it.
    this.okHttpClientProvider = DoubleCheck.provider(() -> dataModule.provideOkHttpClient(
        appInfosModule.provideAppInfos(contextProvider.get()), authenticationManagerProvider.get()));
    // Unscoped: every get builds a new ApiConfiguration and reads the property again, but
    // singleton services keep the URL from their first creation.
    this.apiUrlProvider = () -> appModule.provideApiUrl(new ApiConfiguration(contextProvider.get()));
    // For example, if app.apiUrl changes after this service is first made, it keeps the old URL,
    // while unscoped services built later use the new one.
    this.coreServiceProvider = DoubleCheck.provider(() -> dataModule.provideCoreService(apiUrlProvider.get(), okHttpClientProvider.get()));
    this.coreRepositoryProvider = DoubleCheck.provider(() -> dataModule.provideCoreRepository(coreDatabaseProvider.get()));
    // ProfileService is made inside the singleton lambda, so the single ProfileRepository holds
    // the one service built on its first get.
    this.profileRepositoryProvider = DoubleCheck.provider(() -> dataModule.provideProfileRepository(coreDatabaseProvider.get(),
        dataModule.provideProfileService(apiUrlProvider.get(), okHttpClientProvider.get()), stateRepositoryProvider.get()));
    // Each lambda defers its service or DAO until the factory asks for it, and
    // TrainingConverter::new yields a new converter per request; the result is not wrapped in
    // DoubleCheck here.
    this.trainingDataSourceProvider = RepositoriesModule_ProvideTrainingDataSourceFactory.create(repositoriesModule,
        () -> dataModule.provideTrainingService(apiUrlProvider.get(), okHttpClientProvider.get()),
        () -> coreDatabaseProvider.get().trainingDao(), () -> coreDatabaseProvider.get().exerciseDao(),
        TrainingConverter::new, () -> stateRepositoryProvider.get(), () -> coreDatabaseProvider.get().calendarEventDao());
    // Same pattern: a service, three subscription DAOs from the shared database, two converter
    // constructors and the singleton ProfileRepository.
    this.accountSubscriptionDataSourceProvider = RepositoriesModule_ProvideAccountSubscriptionDataSourceFactory.create(repositoriesModule,
        () -> dataModule.provideAccountSubscriptionService(apiUrlProvider.get(), okHttpClientProvider.get()),
        () -> coreDatabaseProvider.get().accountSubscriptionQuestionnaireDao(),
        () -> coreDatabaseProvider.get().accountSubscriptionTaxonomyDao(),
        () -> coreDatabaseProvider.get().accountSubscriptionLocationDao(),
        AccountSubscriptionConverter::new, TaxonomyConverter::new, () -> profileRepositoryProvider.get());
    // Each get makes a new StatisticsViewModel with its own TeamRepository over the shared core
    // service and database.
    Provider<ViewModel> statisticsViewModelProvider = () -> new StatisticsViewModel(profileRepositoryProvider.get(),
        stateRepositoryProvider.get(), dataModule.provideTeamRepository(coreServiceProvider.get(), coreDatabaseProvider.get()),
        coreRepositoryProvider.get());
    // Each get makes a new view model; the team, exercise, taxonomy, season and user repositories
    // are new each time, while the core, state and profile repositories are the shared singletons.
    Provider<ViewModel> drillViewModelProvider = () -> TrainingDrillCreationViewModel.builder()
        .application(appModule.provideApplication(application))
        .coreRepository(coreRepositoryProvider.get())
        .exerciseRepository(dataModule.provideExerciseRepository(coreServiceProvider.get(), coreDatabaseProvider.get()))
        .seasonRepository(new SeasonRepository())
        .stateRepository(stateRepositoryProvider.get())
        .taxonomyRepository(dataModule.provideTaxonomyRepository(coreServiceProvider.get(), coreDatabaseProvider.get()))
        .teamRepository(dataModule.provideTeamRepository(coreServiceProvider.get(), coreDatabaseProvider.get()))
        .userRepository(new UserRepository())
        .profileRepository(profileRepositoryProvider.get())
        .build();
    // Builds a new map and factory on each get, keyed by view model class; a class not put here
    // has no creator in the map.
    this.fragmentViewModelFactoryProvider = () -> {
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
      creators.put(StatisticsViewModel.class, statisticsViewModelProvider);
      creators.put(TrainingDrillCreationViewModel.class, drillViewModelProvider);
      return new FragmentViewModelFactory(creators);
    };
    // Unscoped: each injected fragment gets its own ErrorManager and, on the next line, its own
    // SchedulerProvider.
    this.errorManagerProvider = () -> new ErrorManager(contextProvider.get());
    this.schedulerProvider = SchedulerProvider::new;
    // NotifierBean::new and the FeatureToggleModule method reference act as unscoped providers and
    // are called each time a fragment is injected.
    this.statisticsFragmentMembersInjector = StatisticsFragment_MembersInjector.create(errorManagerProvider,
        NotifierBean::new, schedulerProvider, fragmentViewModelFactoryProvider,
        featureToggleModule::provideFeatureToggleStatsV2);
    this.drillFragmentMembersInjector = DefaultTrainingDrillCreationFragment_MembersInjector.create(
        fragmentViewModelFactoryProvider, schedulerProvider, errorManagerProvider);
    // DocumentUrlHelper shares the singleton authentication manager; the logo and the sport come
    // straight from their module methods on each injection.
    this.exercisesFragmentMembersInjector = ExercisesFragment_MembersInjector.create(
        () -> new ExercisesViewModelFactory(trainingDataSourceProvider.get()),
        () -> new DocumentUrlHelper(authenticationManagerProvider.get()),
        dataModule::provideCalendarFederalLogo, clientModule::provideSport);
  }

  @Override
  public void inject(StatisticsFragment fragment) {
    // Delegates to the injector made in initialize; injecting the same fragment twice fills it
    // with new unscoped objects.
    statisticsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DefaultTrainingDrillCreationFragment fragment) {
    drillFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ExercisesFragment fragment) {
    exercisesFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * No ParseRx is cached: each call builds a new app update repository and a new ParseRx from the
   * current context, the app scheme and the version name.
   */
  @Override
  public ParseRx parseRx() {
    Context context = contextProvider.get();
    return appModule.provideParseRx(parseSdkModule.provideAppUpdateRepository(
        appModule.provideAppScheme(context), appModule.provideAppVersionName(), context));
  }

  @Override
  public AuthenticationManager authenticationManager() {
    // Returns the same instance that the HTTP client's token interceptor reads from.
    return authenticationManagerProvider.get();
  }

  @Override
  public CoreDatabase coreDatabase() {
    return coreDatabaseProvider.get();
  }

  @Override
  public TrainingDataSource trainingDataSource() {
    return trainingDataSourceProvider.get();
  }

  @Override
  public AccountSubscriptionDataSource accountSubscriptionDataSource() {
    return accountSubscriptionDataSourceProvider.get();
  }

  @Override
  public CalendarEventDataSource calendarEventDataSource() {
    // Builds a new CalendarEventRepository and CalendarEventService on each call, over the shared
    // database and the shared profile and state repositories.
    return dataModule.provideCalendarEventDataSource(coreDatabaseProvider.get(),
        dataModule.provideCalendarEventService(apiUrlProvider.get(), okHttpClientProvider.get()),
        profileRepositoryProvider.get(), stateRepositoryProvider.get());
  }

  @Override
  public ProfileDataSource profileDataSource() {
    // Returns the singleton ProfileRepository itself, so callers of this data source and the other
    // repositories all see one object.
    return profileRepositoryProvider.get();
  }

  @Override
  public QuestionnaireDataSource questionnaireDataSource() {
    // Builds a new repository and service on each call; only the database underneath is shared.
    return dataModule.provideQuestionnaireDataSource(coreDatabaseProvider.get(),
        dataModule.provideQuestionnaireService(apiUrlProvider.get(), okHttpClientProvider.get()));
  }

  @Override
  public TrainingSessionRepository trainingSessionRepository() {
    // Each call assembles a new repository with two new remote services, over the singleton
    // database and CoreRepository.
    CoreDatabase database = coreDatabaseProvider.get();
    return dataModule.provideTrainingSessionRepository(database, coreRepositoryProvider.get(),
        dataModule.provideTrainingSessionRemoteRepository(apiUrlProvider.get(), okHttpClientProvider.get()),
        dataModule.provideTrainingSessionsRemoteRepository(apiUrlProvider.get(), okHttpClientProvider.get()));
  }

  /**
   * Collects the one required input; calling build again yields a separate graph with its own
   * singletons.
   */
  private static final class Builder implements AppComponent.Builder {
    private ClassicApplication application;

    @Override
    public Builder application(ClassicApplication application) {
      this.application = application;
      return this;
    }

    @Override
    public AppComponent build() {
      // Without application nothing can be provided, so a missing one fails at build time, with
      // the class's full name in the message.
      if (application == null) {
        throw new IllegalStateException(ClassicApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(application);
    }
  }
}
