/*
 * Declares the single Room database that holds both the Kotlin caches and the legacy Java tables,
 * so one SQLite file and one transaction scope serve both DAO families. Room creates a table for
 * each listed entity and generates an implementation for every abstract DAO getter. The legacy
 * calendar event DAO is instead built by hand from CalendarEventDao_Impl and handed out through a
 * lazily created instance. The converters named on the class apply to every entity and DAO, so
 * each stored type is converted the same way everywhere.
 */
package com.ixvelor.sdk.model.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ixvelor.sdk.model.local.daos.java.CalendarEventDao_Impl
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionLocationDao
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionQuestionnaireDao
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionTaxonomyDao
import com.ixvelor.sdk.model.local.daos.kotlin.AnswersRateDao
import com.ixvelor.sdk.model.local.daos.kotlin.CalendarEventDao
import com.ixvelor.sdk.model.local.daos.kotlin.ExerciseDao
import com.ixvelor.sdk.model.local.daos.kotlin.ProfileDao
import com.ixvelor.sdk.model.local.daos.kotlin.QuestionnaireDao
import com.ixvelor.sdk.model.local.daos.kotlin.TrainingDao
import com.ixvelor.sdk.model.local.entities.java.CalendarEventQuestionnaire
import com.ixvelor.sdk.model.local.entities.java.typeconverters.CalendarEventInvitedUserConverter
import com.ixvelor.sdk.model.local.entities.java.typeconverters.DateConverter
import com.ixvelor.sdk.model.local.entities.java.typeconverters.PhaseConverter
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionLocation
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionQuestionnaire
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionTaxonomy
import com.ixvelor.sdk.model.local.entities.kotlin.AnswersRate
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import com.ixvelor.sdk.model.local.entities.kotlin.Questionnaire
import com.ixvelor.sdk.model.local.entities.kotlin.Training
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingConvocation
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingRating
import com.ixvelor.sdk.model.local.daos.java.CalendarEventDao as JavaCalendarEventDao
import com.ixvelor.sdk.model.local.entities.java.CalendarEvent as JavaCalendarEvent
import com.ixvelor.sdk.model.local.daos.java.CalendarEventQuestionnaireDao
import com.ixvelor.sdk.model.local.daos.java.ExerciseJavaDao
import com.ixvelor.sdk.model.local.daos.java.PlayerDao
import com.ixvelor.sdk.model.local.daos.java.TaxonomyDao
import com.ixvelor.sdk.model.local.daos.java.TeamDao
import com.ixvelor.sdk.model.local.daos.java.TrainingSessionDao
import com.ixvelor.sdk.model.local.entities.java.ExerciseTaxonomy
import com.ixvelor.sdk.model.local.entities.java.ExerciseVisual
import com.ixvelor.sdk.model.local.entities.java.Player
import com.ixvelor.sdk.model.local.entities.java.Taxonomy
import com.ixvelor.sdk.model.local.entities.java.Team
import com.ixvelor.sdk.model.local.entities.java.TrainingSession
import com.ixvelor.sdk.model.local.entities.java.Exercise as JavaExercise

/**
 * The app's one Room database: the Kotlin (v2) caches and the legacy Java tables.
 */
@Database(
    entities = [
        Profile::class, Profile.Season::class, Profile.Team::class, Profile.Club::class, Profile.MediaCenter::class,
        Training::class, TrainingConvocation::class, TrainingRating::class, Exercise::class,
        CalendarEvent::class, Questionnaire::class, AnswersRate::class,
        AccountSubscriptionLocation::class, AccountSubscriptionQuestionnaire::class, AccountSubscriptionTaxonomy::class,
        JavaCalendarEvent::class, CalendarEventQuestionnaire::class,
        Player::class, Team::class, Taxonomy::class, TrainingSession::class,
        JavaExercise::class, ExerciseTaxonomy::class, ExerciseVisual::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * Converters declared at database level are visible to every entity and DAO query, and a column
 * type with no matching converter here fails at build time.
 */
@TypeConverters(
    RoomTypeConverters::class, DateConverter::class, CalendarEventInvitedUserConverter::class, PhaseConverter::class
)
/**
 * The schema is at version 1 with exportSchema off. Room checks the schema hash when the file is
 * opened, so changing any listed entity on an installed database needs a version bump and a
 * migration or fallback on the builder.
 */
abstract class CoreDatabase : RoomDatabase() {

    /**
     * Created on the first call to calendarEventDaoJava and then reused, so every caller shares
     * one instance bound to this database. Kotlin's default lazy makes that first creation
     * thread-safe.
     */
    private val javaCalendarEventDao by lazy { CalendarEventDao_Impl(this) }

    /**
     * Room generates each of these getters. The Kotlin and Java DAOs for calendar events and
     * exercises work on separate tables despite the shared class names: calendar_event_v2 versus
     * calendar_events, and training_exercise versus java_exercises.
     */
    abstract fun profileDao(): ProfileDao
    abstract fun trainingDao(): TrainingDao
    abstract fun exerciseDao(): ExerciseDao
    abstract fun calendarEventDao(): CalendarEventDao
    abstract fun questionnaireDao(): QuestionnaireDao
    abstract fun answersRateDao(): AnswersRateDao
    abstract fun accountSubscriptionLocationDao(): AccountSubscriptionLocationDao
    abstract fun accountSubscriptionQuestionnaireDao(): AccountSubscriptionQuestionnaireDao
    abstract fun accountSubscriptionTaxonomyDao(): AccountSubscriptionTaxonomyDao
    abstract fun playerDao(): PlayerDao
    abstract fun teamDao(): TeamDao
    abstract fun taxonomyDao(): TaxonomyDao
    abstract fun exerciseJavaDao(): ExerciseJavaDao
    abstract fun trainingSessionDao(): TrainingSessionDao
    abstract fun calendarEventQuestionnaireDao(): CalendarEventQuestionnaireDao

    /** The legacy Java DAO is hand-kept (CalendarEventDao_Impl), so Room does not generate it. */
    fun calendarEventDaoJava(): JavaCalendarEventDao = javaCalendarEventDao
}
