/*
 * Reads and writes the legacy calendar_events table, whose rows are keyed by event id together
 * with user id, along with its questionnaire links. Single-row writes ignore key conflicts, so
 * callers combine insert and update to upsert, as upsertAll does in one transaction. Reads return
 * RxJava streams that Room re-runs whenever the table changes.
 */
package com.ixvelor.sdk.model.local.daos.java;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.ixvelor.commonsmodel.PlayerConvocationStatus;
import com.ixvelor.sdk.model.local.entities.java.CalendarEvent;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventAndAllDetail;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventQuestionnaire;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

/**
 * Legacy calendar events DAO. Its implementation, CalendarEventDao_Impl, is kept in the tree (no
 * {@code @Dao} here, so Room does not generate it again); get it from CoreDatabase.calendarEventDaoJava().
 */
public abstract class CalendarEventDao {

    /**
     * With IGNORE, an event whose id and user_id are already stored is silently skipped and the
     * stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insert(CalendarEvent calendarEvent);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertAll(Iterable<CalendarEvent> calendarEvents);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertQuestionnaires(List<CalendarEventQuestionnaire> questionnaires);

    @Delete
    public abstract void delete(CalendarEvent calendarEvent);

    @Update(onConflict = OnConflictStrategy.IGNORE)
    public abstract void update(CalendarEvent calendarEvent);

    @Update(onConflict = OnConflictStrategy.IGNORE)
    public abstract void updateAll(Iterable<CalendarEvent> calendarEvents);

    /** Inserts the new events, updates the known ones, then adds the questionnaires not yet stored. */
    @Transaction
    public void upsertAll(List<CalendarEvent> calendarEvents, List<CalendarEventQuestionnaire> questionnaires) {
        // Insert adds only the missing rows, then update rewrites every given row by key, so new
        // and known events both end up with the given values. For example, with A new and B
        // stored, A is inserted, then A and B are both updated.
        insertAll(calendarEvents);
        updateAll(calendarEvents);
        // Questionnaire links already stored stay unchanged rather than being replaced, because
        // this insert also ignores conflicts.
        insertQuestionnaires(questionnaires);
    }

    @Query("DELETE FROM calendar_event_questionnaires")
    public abstract void deleteAllQuestionnaires();

    /**
     * Matches on id only, so every user's row for that event changes, and the Completable does
     * nothing until subscribed.
     */
    @Query("UPDATE calendar_events SET convocationStatus = :convocationStatus WHERE id = :id")
    public abstract Completable updateConvocationStatus(String id, PlayerConvocationStatus convocationStatus);

    @Query("DELETE FROM calendar_events WHERE id = :id")
    public abstract void deleteById(String id);

    @Query("DELETE FROM calendar_events")
    public abstract void deleteAll();

    /**
     * Deletes only events lying wholly inside the range, so an event starting before rangeStart or
     * ending after rangeEnd survives.
     */
    @Query("DELETE FROM calendar_events WHERE start_date >= :rangeStart AND :rangeEnd >= end_date")
    public abstract void deleteAll(long rangeStart, long rangeEnd);

    /**
     * Keeps only the listed ids, across all users, and an empty list matches every row and empties
     * the table.
     */
    @Query("DELETE FROM calendar_events WHERE id NOT IN (:ids)")
    public abstract void deleteAll(List<String> ids);

    @Query("DELETE FROM calendar_events WHERE id NOT IN (:ids) AND user_id = :userId")
    public abstract void deleteAll(List<String> ids, String userId);

    @Query("SELECT * FROM calendar_events WHERE id = :id LIMIT 1")
    public abstract Flowable<CalendarEvent> get(String id);

    @Query("SELECT * FROM calendar_events")
    public abstract Flowable<List<CalendarEvent>> getAll();

    @Transaction
    @Query("SELECT * FROM calendar_events WHERE `id` = :calendarEventId  LIMIT 1")
    public abstract Flowable<CalendarEventAndAllDetail> getCalendarEventAndAllDetail(String calendarEventId);

    /**
     * Unlike the Flowable variant, this emits once and completes empty when no event has that id.
     */
    @Transaction
    @Query("SELECT * FROM calendar_events WHERE `id` = :calendarEventId  LIMIT 1")
    public abstract Maybe<CalendarEventAndAllDetail> getCalendarEventAndAllDetailMaybe(String calendarEventId);

    @Query("SELECT * FROM calendar_events WHERE user_id = :userId")
    public abstract Flowable<List<CalendarEvent>> getAll(String userId);

    @Transaction
    @Query("SELECT * FROM calendar_events WHERE `user_id` = :userId")
    public abstract Flowable<List<CalendarEventAndAllDetail>> getCalendarEventAndAllDetails(String userId);
}
