/*
 * Declares the object graph that the application builds once. Seven modules supply the bindings,
 * three inject methods fill fragment fields, and the provision methods hand shared services to
 * code that cannot be injected. The ClassicApplication bound through the builder is the graph's
 * only outside input, and everything else is derived from it through the modules.
 */
package com.ixvelor.mycoachclassic.di;

import com.ixvelor.mycoachclassic.application.ClassicApplication;
import com.ixvelor.mycoachclassic.helpers.utils.ParseRx;
import com.ixvelor.mycoachclassic.view.fragment.DefaultTrainingDrillCreationFragment;
import com.ixvelor.mycoachclassic.view.fragment.StatisticsFragment;
import com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesFragment;
import com.ixvelor.sdk.core.helpers.authentication.AuthenticationManager;
import com.ixvelor.sdk.core.repository.TrainingSessionRepository;
import com.ixvelor.sdk.corev2.data.datasources.AccountSubscriptionDataSource;
import com.ixvelor.sdk.corev2.data.datasources.CalendarEventDataSource;
import com.ixvelor.sdk.corev2.data.datasources.ProfileDataSource;
import com.ixvelor.sdk.corev2.data.datasources.QuestionnaireDataSource;
import com.ixvelor.sdk.corev2.data.datasources.TrainingDataSource;
import com.ixvelor.sdk.corev2.di.modules.RepositoriesModule;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.parse.di.ParseSdkModule;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

/**
 * The app's object graph. No annotation processor runs in this build: DaggerAppComponent is kept in
 * the tree in the form Dagger generates for this interface.
 */
@Singleton
@Component(modules = {AppModule.class, AppInfosModule.class, ClientModule.class, FeatureToggleModule.class,
        ParseSdkModule.class, RepositoriesModule.class, DataModule.class})
public interface AppComponent {

    // Fields are filled by the member injector for this exact type; ClassicApplication.inject
    // chooses among these overloads.
    void inject(StatisticsFragment fragment);

    void inject(DefaultTrainingDrillCreationFragment fragment);

    void inject(ExercisesFragment fragment);

    // Each provision method returns whatever scope DaggerAppComponent gives the binding: some
    // calls return one shared instance, others a new object each time.
    ParseRx parseRx();

    AuthenticationManager authenticationManager();

    CoreDatabase coreDatabase();

    TrainingDataSource trainingDataSource();

    AccountSubscriptionDataSource accountSubscriptionDataSource();

    CalendarEventDataSource calendarEventDataSource();

    ProfileDataSource profileDataSource();

    QuestionnaireDataSource questionnaireDataSource();

    TrainingSessionRepository trainingSessionRepository();

    // application must be called before build; build throws IllegalStateException if it was not.
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(ClassicApplication application);

        AppComponent build();
    }
}
