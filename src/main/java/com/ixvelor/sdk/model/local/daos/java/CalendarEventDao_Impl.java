/*
 * Stores calendar events and their questionnaire links in a Room SQLite database and reads them
 * back, turning each CalendarEvent into one flat row of calendar_events and rebuilding it from a
 * cursor. Writes go through insertion, update and deletion adapters or through shared prepared
 * statements, all built once in the constructor. Each write runs in a begin, mark-successful, end
 * transaction, so an exception rolls it back, and shared statements are acquired before the write
 * and released after it. Reads return RxJava Flowable or Maybe streams whose callables all map
 * columns to fields the same way, and the Flowables rerun when their observed tables change.
 * Detail reads first gather event ids, then fill the questionnaire lists with one batched IN query
 * inside the same transaction.
 */
package com.ixvelor.sdk.model.local.daos.java;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvelor.commonsmodel.PlayerConvocationStatus;
import com.ixvelor.sdk.model.common.java.AttendanceReason;
import com.ixvelor.sdk.model.common.java.CalendarEventType;
import com.ixvelor.sdk.model.common.java.Phase;
import com.ixvelor.sdk.model.common.java.UserType;
import com.ixvelor.sdk.model.local.RoomTypeConverters;
import com.ixvelor.sdk.model.local.entities.java.CalendarEvent;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventAnalytics;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventAndAllDetail;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventInvitedUser;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventQuestionnaire;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventSchoolClass;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventTeam;
import com.ixvelor.sdk.model.local.entities.java.typeconverters.CalendarEventInvitedUserConverter;
import com.ixvelor.sdk.model.local.entities.java.typeconverters.DateConverter;
import com.ixvelor.sdk.model.local.entities.java.typeconverters.PhaseConverter;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Concrete CalendarEventDao bound to one RoomDatabase. Each method either delegates to an adapter
 * or statement owned by this instance or compiles its SQL per call. The converter instances held
 * here serve both the write and the read paths, so both sides encode values the same way.
 */
public final class CalendarEventDao_Impl extends CalendarEventDao {
  /**
   * Database that all work goes through. Its beginTransaction and endTransaction pair brackets
   * every write and the relationship reads, and every adapter and shared statement built in the
   * constructor is tied to it.
   */
  public final RoomDatabase __db;

  /**
   * Writes full event rows with INSERT OR IGNORE. If a row with the same key already exists, it is
   * left as it is and the new values are dropped without an error, so this adapter never
   * overwrites existing data.
   */
  public final EntityInsertionAdapter<CalendarEvent> __insertionAdapterOfCalendarEvent;

  /**
   * Writes questionnaire link rows, also with OR IGNORE, so a link whose key already exists is
   * skipped rather than replaced or rejected.
   */
  public final EntityInsertionAdapter<CalendarEventQuestionnaire> __insertionAdapterOfCalendarEventQuestionnaire;

  /**
   * Converts Dates to longs for start_date and end_date. The write side binds SQL NULL whenever
   * toLong returns null. The read side checks for NULL first and passes null to toDate in that
   * case.
   */
  public final DateConverter __dateConverter = new DateConverter();

  /**
   * Converter instance shared by writes, reads and updateConvocationStatus for type, convocation
   * status, attendance reason and target. The string written by one direction is the string parsed
   * by the other, so changing one mapping without the other makes existing rows read back
   * differently.
   */
  public final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Deletes the row whose id and user_id both equal the entity's. Every other field of the entity
   * is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<CalendarEvent> __deletionAdapterOfCalendarEvent;

  /**
   * Rewrites all 22 columns of the row matched on the entity's id and user_id. OR IGNORE makes a
   * constraint conflict skip that row instead of throwing.
   */
  public final EntityDeletionOrUpdateAdapter<CalendarEvent> __updateAdapterOfCalendarEvent;

  /**
   * One compiled statement reused across calls; it empties the questionnaire link table. A caller
   * acquires it, executes it, and must release it so that later calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllCalendarEventQuestionnaire;

  /**
   * Reusable statement that changes only convocationStatus. It matches on id alone, so every row
   * with that id is changed, whatever its user_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateConvocationStatus;

  /**
   * Reusable delete statement that also matches on id alone. Rows with that id are removed for
   * every user.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable statement that removes every row of calendar_events.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement for the range form of deleteAll. The suffix only tells it apart from the
   * table-wide delete above.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Builds every adapter and shared statement once. Each bind method must place values at exactly
   * the positions of the column list in its own SQL; a shift in one list without the other stores
   * values in the wrong columns.
   */
  public CalendarEventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarEvent = new EntityInsertionAdapter<CalendarEvent>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes bind indices 1 to 22. The analytics columns come at 16 to 18,
        // team at 19 and 20, and school class at 21 and 22, flattening those embedded objects into
        // the same row.
        return "INSERT OR IGNORE INTO `calendar_events` (`id`,`user_id`,`label`,`location`,`start_date`,`end_date`,`type`,`playerInstructions`,`convocationStatus`,`attendanceReason`,`rating`,`target`,`organisator`,`invitedUsers`,`masked`,`analytics_is_paid`,`analytics_is_analyzed`,`analytics_player_url`,`team_id`,`team_name`,`school_class_id`,`school_class_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the insert. Every nullable value is checked first, and a null goes
      // to bindNull at the same index, because bindString, bindLong and bindDouble take only
      // non-null values.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CalendarEvent entity) {
        // id and user_id together identify the row for delete and update. A null here is stored as
        // NULL, and the adapters that match on these columns can never find such a row again,
        // because NULL never compares equal.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLocation());
        }
        // A date is stored as whatever long the date converter yields. A null date, or a null
        // result from the converter, becomes NULL at index 5, and end_date at index 6 follows the
        // same rule.
        final Long _tmp = __dateConverter.toLong(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __dateConverter.toLong(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        // Enum-like fields are stored as strings from the shared converter. When it returns null,
        // the column is NULL, and the read path later hands that null back to the reverse
        // converter.
        final String _tmp_2 = __roomTypeConverters.calendarEventTypeToString(entity.getType());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getPlayerInstructions() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPlayerInstructions());
        }
        final String _tmp_3 = __roomTypeConverters.playerConvocationStatusToString(entity.getConvocationStatus());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __roomTypeConverters.attendanceReasonToString(entity.getAttendanceReason());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        // The Float rating is widened to double for binding. The read path uses getFloat, so the
        // stored value narrows back to the same float.
        if (entity.getRating() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getRating());
        }
        final String _tmp_5 = __roomTypeConverters.userTypeToString(entity.getTarget());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        // Organisator and the invited-user list are each serialized by static converter calls into
        // a single text column, 13 and 14. The read path parses the same columns with
        // toInvitedUser and toInvitedUsers.
        final String _tmp_6 = CalendarEventInvitedUserConverter.toString(entity.getOrganisator());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        final String _tmp_7 = CalendarEventInvitedUserConverter.toString(entity.getInvitedUsers());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        // masked is a primitive boolean stored as 1 or 0, so this column is never NULL after an
        // insert or update through these adapters.
        final int _tmp_8 = entity.getMasked() ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        // A null analytics object writes NULL into all three analytics columns, and the read path
        // treats three NULLs as no object, so null survives a round trip. A present object with
        // isPaid false, isAnalyzed false and a null URL writes 0, 0, NULL and reads back as a
        // present object, because 0 is not NULL.
        final CalendarEventAnalytics _tmpAnalytics = entity.getAnalytics();
        if (_tmpAnalytics != null) {
          final int _tmp_9 = _tmpAnalytics.isPaid() ? 1 : 0;
          statement.bindLong(16, _tmp_9);
          final int _tmp_10 = _tmpAnalytics.isAnalyzed() ? 1 : 0;
          statement.bindLong(17, _tmp_10);
          if (_tmpAnalytics.getPlayerUrl() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpAnalytics.getPlayerUrl());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        // Team flattens into team_id and team_name, and a null team writes two NULLs. A non-null
        // team whose id and name are both null also writes two NULLs, so it reads back as a null
        // team.
        final CalendarEventTeam _tmpTeam = entity.getTeam();
        if (_tmpTeam != null) {
          if (_tmpTeam.getId() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpTeam.getId());
          }
          if (_tmpTeam.getName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpTeam.getName());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
        }
        // School class follows the same rule as team, at indices 21 and 22.
        final CalendarEventSchoolClass _tmpSchoolClass = entity.getSchoolClass();
        if (_tmpSchoolClass != null) {
          if (_tmpSchoolClass.getId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpSchoolClass.getId());
          }
          if (_tmpSchoolClass.getName() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpSchoolClass.getName());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
        }
      }
    };
    // Questionnaire link adapter; its five values are bound at 1 to 5 in the order of the insert's
    // column list.
    this.__insertionAdapterOfCalendarEventQuestionnaire = new EntityInsertionAdapter<CalendarEventQuestionnaire>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `calendar_event_questionnaires` (`calendar_event_id`,`questionnaire_id`,`user_id`,`phase`,`has_participation`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CalendarEventQuestionnaire entity) {
        if (entity.getCalendarEventId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCalendarEventId());
        }
        if (entity.getQuestionnaireId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuestionnaireId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        // Phase goes through the static PhaseConverter, and a null result binds NULL. The fetch
        // helper at the end of this class reads the column back with toPhase.
        final String _tmp = PhaseConverter.toString(entity.getPhase());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // has_participation is a primitive flag stored as 1 or 0, so it is never NULL when written
        // here.
        final int _tmp_1 = entity.hasParticipation() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    // Delete adapter: only the key pair is bound, as two parameters in WHERE order.
    this.__deletionAdapterOfCalendarEvent = new EntityDeletionOrUpdateAdapter<CalendarEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `calendar_events` WHERE `id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CalendarEvent entity) {
        // A null id or user_id binds NULL, and equality with NULL is never true in SQL, so such an
        // entity deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
      }
    };
    // Update adapter: it binds the same 22 values as the insert adapter at 1 to 22, then binds the
    // key pair again at 23 and 24 for the WHERE clause.
    this.__updateAdapterOfCalendarEvent = new EntityDeletionOrUpdateAdapter<CalendarEvent>(__db) {
      @Override
      public String createQuery() {
        // SET also writes id and user_id from the same entity. The matched row therefore takes its
        // own key values again, and its key stays unchanged.
        return "UPDATE OR IGNORE `calendar_events` SET `id` = ?,`user_id` = ?,`label` = ?,`location` = ?,`start_date` = ?,`end_date` = ?,`type` = ?,`playerInstructions` = ?,`convocationStatus` = ?,`attendanceReason` = ?,`rating` = ?,`target` = ?,`organisator` = ?,`invitedUsers` = ?,`masked` = ?,`analytics_is_paid` = ?,`analytics_is_analyzed` = ?,`analytics_player_url` = ?,`team_id` = ?,`team_name` = ?,`school_class_id` = ?,`school_class_name` = ? WHERE `id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CalendarEvent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLocation());
        }
        final Long _tmp = __dateConverter.toLong(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __dateConverter.toLong(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final String _tmp_2 = __roomTypeConverters.calendarEventTypeToString(entity.getType());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (entity.getPlayerInstructions() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPlayerInstructions());
        }
        final String _tmp_3 = __roomTypeConverters.playerConvocationStatusToString(entity.getConvocationStatus());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        final String _tmp_4 = __roomTypeConverters.attendanceReasonToString(entity.getAttendanceReason());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        if (entity.getRating() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getRating());
        }
        final String _tmp_5 = __roomTypeConverters.userTypeToString(entity.getTarget());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        final String _tmp_6 = CalendarEventInvitedUserConverter.toString(entity.getOrganisator());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        final String _tmp_7 = CalendarEventInvitedUserConverter.toString(entity.getInvitedUsers());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        final int _tmp_8 = entity.getMasked() ? 1 : 0;
        statement.bindLong(15, _tmp_8);
        final CalendarEventAnalytics _tmpAnalytics = entity.getAnalytics();
        if (_tmpAnalytics != null) {
          final int _tmp_9 = _tmpAnalytics.isPaid() ? 1 : 0;
          statement.bindLong(16, _tmp_9);
          final int _tmp_10 = _tmpAnalytics.isAnalyzed() ? 1 : 0;
          statement.bindLong(17, _tmp_10);
          if (_tmpAnalytics.getPlayerUrl() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpAnalytics.getPlayerUrl());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        final CalendarEventTeam _tmpTeam = entity.getTeam();
        if (_tmpTeam != null) {
          if (_tmpTeam.getId() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpTeam.getId());
          }
          if (_tmpTeam.getName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpTeam.getName());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
        }
        final CalendarEventSchoolClass _tmpSchoolClass = entity.getSchoolClass();
        if (_tmpSchoolClass != null) {
          if (_tmpSchoolClass.getId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpSchoolClass.getId());
          }
          if (_tmpSchoolClass.getName() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpSchoolClass.getName());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // Indices 23 and 24 feed the WHERE clause, and an unbound parameter is NULL, which would
        // match nothing. A null id or user_id in the entity has the same effect: `id` = NULL never
        // matches, so that update changes no row.
        if (entity.getId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getUserId());
        }
      }
    };
    // The shared statements below compile their SQL once on first use. Those with placeholders are
    // bound by the calling method after it acquires the statement.
    this.__preparedStmtOfDeleteAllCalendarEventQuestionnaire = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every questionnaire link row is removed, whichever event or user
        // it belongs to.
        final String _query = "DELETE FROM calendar_event_questionnaires";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConvocationStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // First parameter is the new status string, second is the id, matching the bind order in
        // updateConvocationStatus.
        final String _query = "UPDATE calendar_events SET convocationStatus = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches id only, without user_id.
        final String _query = "DELETE FROM calendar_events WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no parameters; it clears the event table but leaves
        // calendar_event_questionnaires untouched.
        final String _query = "DELETE FROM calendar_events";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes events lying wholly inside the range: start_date at or after the first parameter
        // and end_date at or before the second. Rows with a NULL start_date or end_date never
        // match, because any comparison with NULL is not true.
        final String _query = "DELETE FROM calendar_events WHERE start_date >= ? AND ? >= end_date";
        return _query;
      }
    };
  }

  /**
   * Inserts one event inside its own transaction. setTransactionSuccessful must come before
   * endTransaction, or endTransaction rolls the insert back. An exception from the adapter skips
   * the success mark, so the finally block ends with a rollback.
   */
  @Override
  public void insert(final CalendarEvent calendarEvent) {
    // Checks that this blocking call isn't made from inside a suspending transaction, before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEvent.insert(calendarEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each element with the same OR IGNORE statement inside one transaction. Either the
   * whole batch is committed or, if an exception occurs, none of it is. An empty Iterable simply
   * commits an empty transaction.
   */
  @Override
  public void insertAll(final Iterable<CalendarEvent> calendarEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEvent.insert(calendarEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same batch pattern for questionnaire link rows. A link whose key already exists is skipped
   * rather than reported.
   */
  @Override
  public void insertQuestionnaires(final List<CalendarEventQuestionnaire> questionnaires) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEventQuestionnaire.insert(questionnaires);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes at most the one row matching the entity's id and user_id; if no row matches, nothing
   * changes and no error is raised.
   */
  @Override
  public void delete(final CalendarEvent calendarEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCalendarEvent.handle(calendarEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the single row matched on the entity's key. A missing row changes nothing, and a
   * conflict is ignored because of OR IGNORE.
   */
  @Override
  public void update(final CalendarEvent calendarEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCalendarEvent.handle(calendarEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update once per element within this one transaction. A failure midway
   * therefore also undoes the updates made before it.
   */
  @Override
  public void updateAll(final Iterable<CalendarEvent> calendarEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCalendarEvent.handleMultiple(calendarEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's upsertAll in one transaction, so every write that method makes commits
   * together or is rolled back together.
   */
  @Override
  public void upsertAll(final List<CalendarEvent> calendarEvents,
      final List<CalendarEventQuestionnaire> questionnaires) {
    __db.beginTransaction();
    try {
      super.upsertAll(calendarEvents, questionnaires);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before opening the transaction. It releases the statement in
   * finally, after endTransaction, so the statement is returned even when the delete throws.
   */
  @Override
  public void deleteAllQuestionnaires() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCalendarEventQuestionnaire.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCalendarEventQuestionnaire.release(_stmt);
    }
  }

  /**
   * Nothing runs until the Completable is subscribed. Each subscription acquires the statement,
   * binds, executes inside a transaction and releases it, so subscribing twice writes twice. The
   * Completable completes after the write and signals an error if the write throws.
   */
  @Override
  public Completable updateConvocationStatus(final String id,
      final PlayerConvocationStatus convocationStatus) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConvocationStatus.acquire();
        // The status is converted with the same shared converter the adapters use, so the stored
        // text is the text the read paths parse. A null result binds NULL.
        final String _tmp = __roomTypeConverters.playerConvocationStatusToString(convocationStatus);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        if (id == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, id);
        }
        // The binding happens before the transaction opens. The release happens after it closes,
        // in the same order as in the blocking write methods.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Callable<Void> must return a value; null is the only Void value, and the Completable
          // ignores it.
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateConvocationStatus.release(_stmt);
        }
      }
    });
  }

  /**
   * Removes every row with this id, across all users. A null id binds NULL, which matches no row.
   */
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on each call, because the previous caller's binding may
    // still be on it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so another caller can't rebind it while it is
      // still executing.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Clears calendar_events in one statement and one transaction; the link rows in
   * calendar_event_questionnaires are kept.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The bounds are compared directly with the stored longs, so callers must pass them encoded the
   * way the date converter encodes dates. Example: with bounds 100 and 200, a row stored as 120 to
   * 180 is deleted, while rows stored as 90 to 150 or 150 to 250 are kept.
   */
  @Override
  public void deleteAll(final long rangeStart, final long rangeEnd) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    // Parameter 1 is compared with start_date and parameter 2 with end_date, so swapping the two
    // arguments selects a different set of rows.
    _stmt.bindLong(1, rangeStart);
    _stmt.bindLong(2, rangeEnd);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  /**
   * Deletes every event whose id is not in the list, keeping only the listed ones. An empty list
   * gives NOT IN (), which SQLite accepts and which every row satisfies, so the table is emptied.
   * A null element makes NOT IN unknown for every unlisted id, so no row is deleted.
   */
  @Override
  public void deleteAll(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The placeholder count depends on the list size, so the SQL is built and compiled on each
    // call instead of living in a shared statement. With three ids the text ends in NOT IN
    // (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM calendar_events WHERE id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // List items are bound at indices 1 to n, in iteration order.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution is inside the transaction; compiling and binding happen before it opens.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same keep-list delete, limited to one user's rows: rows of other users are never touched,
   * whether or not their ids are in the list.
   */
  @Override
  public void deleteAll(final List<String> ids, final String userId) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM calendar_events WHERE id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The user parameter comes after the list placeholders, so its index depends on the list size.
    _stringBuilder.append(") AND user_id = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The user id takes the index after the n list placeholders; with three ids it goes to index
    // 4. A null userId binds NULL, and user_id = NULL matches nothing, so nothing is deleted.
    _argIndex = 1 + _inputSize;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Flowable that runs the query on subscription and again whenever calendar_events
   * changes. When no row matches, the callable returns null, which RxRoom does not pass on, so
   * subscribers receive nothing for that run.
   */
  @Override
  public Flowable<CalendarEvent> get(final String id) {
    // Rows are matched elsewhere by id and user_id together, so several rows can share an id.
    // LIMIT 1 keeps just one of them, and without an ORDER BY which one is not fixed.
    final String _sql = "SELECT * FROM calendar_events WHERE id = ? LIMIT 1";
    // The query object comes from Room's pool with one bind slot. It is bound once here and reused
    // on every rerun of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Observes only calendar_events: changes to other tables don't trigger a new query.
    return RxRoom.createFlowable(__db, false, new String[]{"calendar_events"}, new Callable<CalendarEvent>() {
      @Override
      public void finalize() {
        // The pooled query is returned once this callable is garbage collected, not after each
        // run, because every rerun needs it.
        _statement.release();
      }

      @Override
      public CalendarEvent call() throws Exception {
        // The cursor is opened fresh on each run and closed in finally, even when building the
        // object throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow throws if a
          // column is missing, so a schema change without matching changes here fails at read time
          // rather than reading wrong values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayerInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "playerInstructions");
          final int _cursorIndexOfConvocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convocationStatus");
          final int _cursorIndexOfAttendanceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceReason");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfOrganisator = CursorUtil.getColumnIndexOrThrow(_cursor, "organisator");
          final int _cursorIndexOfInvitedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedUsers");
          final int _cursorIndexOfMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "masked");
          final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_paid");
          final int _cursorIndexOfIsAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_analyzed");
          final int _cursorIndexOfPlayerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_player_url");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_name");
          final CalendarEvent _result;
          // Only the first row is read, and an empty cursor gives a null result.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final Long _tmp;
            // getLong has no way to return null, so the NULL check keeps a missing date as null
            // instead of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __dateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __dateConverter.toDate(_tmp_1);
            final CalendarEventType _tmpType;
            final String _tmp_2;
            // getString returns null for a NULL column, and that null goes straight into the
            // reverse converter.
            _tmp_2 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __roomTypeConverters.stringToCalendarEventType(_tmp_2);
            final String _tmpPlayerInstructions;
            _tmpPlayerInstructions = _cursor.getString(_cursorIndexOfPlayerInstructions);
            final PlayerConvocationStatus _tmpConvocationStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConvocationStatus);
            _tmpConvocationStatus = __roomTypeConverters.stringToPlayerConvocationStatus(_tmp_3);
            final AttendanceReason _tmpAttendanceReason;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttendanceReason);
            _tmpAttendanceReason = __roomTypeConverters.stringToAttendanceReason(_tmp_4);
            final Float _tmpRating;
            // A NULL rating stays null instead of becoming a number.
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final UserType _tmpTarget;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTarget);
            _tmpTarget = __roomTypeConverters.stringToUserType(_tmp_5);
            final CalendarEventInvitedUser _tmpOrganisator;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfOrganisator);
            // The organisator text is parsed back by the same static converter class that
            // serialized it on write.
            _tmpOrganisator = CalendarEventInvitedUserConverter.toInvitedUser(_tmp_6);
            final List<CalendarEventInvitedUser> _tmpInvitedUsers;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfInvitedUsers);
            _tmpInvitedUsers = CalendarEventInvitedUserConverter.toInvitedUsers(_tmp_7);
            final boolean _tmpMasked;
            final int _tmp_8;
            // masked is read as an int without a NULL check; any nonzero value means true.
            _tmp_8 = _cursor.getInt(_cursorIndexOfMasked);
            _tmpMasked = _tmp_8 != 0;
            final CalendarEventAnalytics _tmpAnalytics;
            // Analytics exists unless all three of its columns are NULL. If even one column is
            // set, an object is built from all three columns as they stand.
            if (! (_cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl))) {
              final boolean _tmpIsPaid;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaid);
              _tmpIsPaid = _tmp_9 != 0;
              final boolean _tmpIsAnalyzed;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsAnalyzed);
              _tmpIsAnalyzed = _tmp_10 != 0;
              final String _tmpPlayerUrl;
              _tmpPlayerUrl = _cursor.getString(_cursorIndexOfPlayerUrl);
              _tmpAnalytics = new CalendarEventAnalytics(_tmpIsPaid,_tmpIsAnalyzed,_tmpPlayerUrl);
            }  else  {
              _tmpAnalytics = null;
            }
            final CalendarEventTeam _tmpTeam;
            // A team is built when either team column is non-null, so a team with a name but no id
            // still appears.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpTeam = new CalendarEventTeam(_tmpId_1,_tmpName);
            }  else  {
              _tmpTeam = null;
            }
            final CalendarEventSchoolClass _tmpSchoolClass;
            // School class uses the same either-column rule as team.
            if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1))) {
              final String _tmpId_2;
              _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              _tmpSchoolClass = new CalendarEventSchoolClass(_tmpId_2,_tmpName_1);
            }  else  {
              _tmpSchoolClass = null;
            }
            // The constructor's argument order differs from the column order: analytics, team and
            // school class come right after type, and the remaining fields follow.
            _result = new CalendarEvent(_tmpId,_tmpUserId,_tmpLabel,_tmpLocation,_tmpStartDate,_tmpEndDate,_tmpType,_tmpAnalytics,_tmpTeam,_tmpSchoolClass,_tmpPlayerInstructions,_tmpConvocationStatus,_tmpAttendanceReason,_tmpRating,_tmpTarget,_tmpOrganisator,_tmpInvitedUsers,_tmpMasked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits the whole table as a list on subscription and after every change to calendar_events. An
   * empty table emits an empty list, not null, so this stream always emits on each run.
   */
  @Override
  public Flowable<List<CalendarEvent>> getAll() {
    final String _sql = "SELECT * FROM calendar_events";
    // The query has no parameters, so the pooled query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"calendar_events"}, new Callable<List<CalendarEvent>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CalendarEvent> call() throws Exception {
        // The same pooled query is executed on every rerun; only the cursor is new each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayerInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "playerInstructions");
          final int _cursorIndexOfConvocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convocationStatus");
          final int _cursorIndexOfAttendanceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceReason");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfOrganisator = CursorUtil.getColumnIndexOrThrow(_cursor, "organisator");
          final int _cursorIndexOfInvitedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedUsers");
          final int _cursorIndexOfMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "masked");
          final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_paid");
          final int _cursorIndexOfIsAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_analyzed");
          final int _cursorIndexOfPlayerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_player_url");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_name");
          final int _cursorIndexOfSchoolClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_id");
          final int _cursorIndexOfSchoolClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_name");
          // Presized with the row count, so the list doesn't grow while it is filled.
          final List<CalendarEvent> _result = new ArrayList<CalendarEvent>(_cursor.getCount());
          // Each row is mapped with the same rules as get, one CalendarEvent per row in cursor
          // order. The query has no ORDER BY, so the order is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final CalendarEvent _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __dateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __dateConverter.toDate(_tmp_1);
            final CalendarEventType _tmpType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __roomTypeConverters.stringToCalendarEventType(_tmp_2);
            final String _tmpPlayerInstructions;
            _tmpPlayerInstructions = _cursor.getString(_cursorIndexOfPlayerInstructions);
            final PlayerConvocationStatus _tmpConvocationStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConvocationStatus);
            _tmpConvocationStatus = __roomTypeConverters.stringToPlayerConvocationStatus(_tmp_3);
            final AttendanceReason _tmpAttendanceReason;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttendanceReason);
            _tmpAttendanceReason = __roomTypeConverters.stringToAttendanceReason(_tmp_4);
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final UserType _tmpTarget;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTarget);
            _tmpTarget = __roomTypeConverters.stringToUserType(_tmp_5);
            final CalendarEventInvitedUser _tmpOrganisator;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfOrganisator);
            _tmpOrganisator = CalendarEventInvitedUserConverter.toInvitedUser(_tmp_6);
            final List<CalendarEventInvitedUser> _tmpInvitedUsers;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfInvitedUsers);
            _tmpInvitedUsers = CalendarEventInvitedUserConverter.toInvitedUsers(_tmp_7);
            final boolean _tmpMasked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMasked);
            _tmpMasked = _tmp_8 != 0;
            final CalendarEventAnalytics _tmpAnalytics;
            // The analytics, team and school class checks here match those in get. A row whose
            // optional columns are all NULL yields null sub-objects, never an exception.
            if (! (_cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl))) {
              final boolean _tmpIsPaid;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaid);
              _tmpIsPaid = _tmp_9 != 0;
              final boolean _tmpIsAnalyzed;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsAnalyzed);
              _tmpIsAnalyzed = _tmp_10 != 0;
              final String _tmpPlayerUrl;
              _tmpPlayerUrl = _cursor.getString(_cursorIndexOfPlayerUrl);
              _tmpAnalytics = new CalendarEventAnalytics(_tmpIsPaid,_tmpIsAnalyzed,_tmpPlayerUrl);
            }  else  {
              _tmpAnalytics = null;
            }
            final CalendarEventTeam _tmpTeam;
            if (! (_cursor.isNull(_cursorIndexOfTeamId) && _cursor.isNull(_cursorIndexOfTeamName))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfTeamId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfTeamName);
              _tmpTeam = new CalendarEventTeam(_tmpId_1,_tmpName);
            }  else  {
              _tmpTeam = null;
            }
            final CalendarEventSchoolClass _tmpSchoolClass;
            if (! (_cursor.isNull(_cursorIndexOfSchoolClassId) && _cursor.isNull(_cursorIndexOfSchoolClassName))) {
              final String _tmpId_2;
              _tmpId_2 = _cursor.getString(_cursorIndexOfSchoolClassId);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfSchoolClassName);
              _tmpSchoolClass = new CalendarEventSchoolClass(_tmpId_2,_tmpName_1);
            }  else  {
              _tmpSchoolClass = null;
            }
            _item = new CalendarEvent(_tmpId,_tmpUserId,_tmpLabel,_tmpLocation,_tmpStartDate,_tmpEndDate,_tmpType,_tmpAnalytics,_tmpTeam,_tmpSchoolClass,_tmpPlayerInstructions,_tmpConvocationStatus,_tmpAttendanceReason,_tmpRating,_tmpTarget,_tmpOrganisator,_tmpInvitedUsers,_tmpMasked);
            _result.add(_item);
          }
          // A new list is built on every run, so an earlier emission isn't changed when the table
          // changes later.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits the event together with its questionnaire links. Both tables are observed, so a change
   * to either one reruns the read.
   */
  @Override
  public Flowable<CalendarEventAndAllDetail> getCalendarEventAndAllDetail(final String calendarEventId) {
    final String _sql = "SELECT * FROM calendar_events WHERE `id` = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (calendarEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarEventId);
    }
    // Observing calendar_event_questionnaires as well matters: without it, new or removed links
    // would not refresh a subscriber that holds this event.
    return RxRoom.createFlowable(__db, true, new String[]{"calendar_event_questionnaires",
        "calendar_events"}, new Callable<CalendarEventAndAllDetail>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public CalendarEventAndAllDetail call() throws Exception {
        // The transaction spans the event query and the questionnaire query, so both read the same
        // database state. It is marked successful after the result is built; nothing is written,
        // so ending it has no effect on data.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPlayerInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "playerInstructions");
            final int _cursorIndexOfConvocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convocationStatus");
            final int _cursorIndexOfAttendanceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceReason");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfOrganisator = CursorUtil.getColumnIndexOrThrow(_cursor, "organisator");
            final int _cursorIndexOfInvitedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedUsers");
            final int _cursorIndexOfMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "masked");
            final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_paid");
            final int _cursorIndexOfIsAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_analyzed");
            final int _cursorIndexOfPlayerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_player_url");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
            final int _cursorIndexOfTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_name");
            final int _cursorIndexOfSchoolClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_id");
            final int _cursorIndexOfSchoolClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_name");
            // Keyed by event id. Each value starts as an empty list that the fetch helper fills in
            // place, and those same list objects are later attached to the results.
            final ArrayMap<String, ArrayList<CalendarEventQuestionnaire>> _collectionQuestionnaires = new ArrayMap<String, ArrayList<CalendarEventQuestionnaire>>();
            // The first pass over the cursor only collects ids. Rows with a NULL id get no entry,
            // and a repeated id keeps a single list.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                if (_collectionQuestionnaires.get(_tmpKey) == null) {
                  _collectionQuestionnaires.put(_tmpKey, new ArrayList<CalendarEventQuestionnaire>());
                }
              }
            }
            // Rewinds to before the first row so the second pass can read the rows again.
            _cursor.moveToPosition(-1);
            // Must run before the rows are mapped, because the lists handed out below are the ones
            // this call fills.
            __fetchRelationshipCalendarEventQuestionnaires_1(_collectionQuestionnaires);
            final CalendarEventAndAllDetail _result;
            // LIMIT 1 means only the first row matters; an empty cursor yields null.
            if(_cursor.moveToFirst()) {
              final CalendarEvent _tmpCalendarEvent;
              // The event is null only when all 22 columns are NULL. masked is always written as 0
              // or 1 by the adapters here, so a row they wrote always yields a non-null event.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPlayerInstructions) && _cursor.isNull(_cursorIndexOfConvocationStatus) && _cursor.isNull(_cursorIndexOfAttendanceReason) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfTarget) && _cursor.isNull(_cursorIndexOfOrganisator) && _cursor.isNull(_cursorIndexOfInvitedUsers) && _cursor.isNull(_cursorIndexOfMasked) && _cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl) && _cursor.isNull(_cursorIndexOfTeamId) && _cursor.isNull(_cursorIndexOfTeamName) && _cursor.isNull(_cursorIndexOfSchoolClassId) && _cursor.isNull(_cursorIndexOfSchoolClassName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                }
                final Date _tmpStartDate;
                _tmpStartDate = __dateConverter.toDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                final Date _tmpEndDate;
                _tmpEndDate = __dateConverter.toDate(_tmp_1);
                final CalendarEventType _tmpType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfType);
                _tmpType = __roomTypeConverters.stringToCalendarEventType(_tmp_2);
                final String _tmpPlayerInstructions;
                _tmpPlayerInstructions = _cursor.getString(_cursorIndexOfPlayerInstructions);
                final PlayerConvocationStatus _tmpConvocationStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfConvocationStatus);
                _tmpConvocationStatus = __roomTypeConverters.stringToPlayerConvocationStatus(_tmp_3);
                final AttendanceReason _tmpAttendanceReason;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfAttendanceReason);
                _tmpAttendanceReason = __roomTypeConverters.stringToAttendanceReason(_tmp_4);
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                  _tmpRating = null;
                } else {
                  _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                final UserType _tmpTarget;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfTarget);
                _tmpTarget = __roomTypeConverters.stringToUserType(_tmp_5);
                final CalendarEventInvitedUser _tmpOrganisator;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfOrganisator);
                _tmpOrganisator = CalendarEventInvitedUserConverter.toInvitedUser(_tmp_6);
                final List<CalendarEventInvitedUser> _tmpInvitedUsers;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfInvitedUsers);
                _tmpInvitedUsers = CalendarEventInvitedUserConverter.toInvitedUsers(_tmp_7);
                final boolean _tmpMasked;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfMasked);
                _tmpMasked = _tmp_8 != 0;
                final CalendarEventAnalytics _tmpAnalytics;
                if (! (_cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl))) {
                  final boolean _tmpIsPaid;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaid);
                  _tmpIsPaid = _tmp_9 != 0;
                  final boolean _tmpIsAnalyzed;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfIsAnalyzed);
                  _tmpIsAnalyzed = _tmp_10 != 0;
                  final String _tmpPlayerUrl;
                  _tmpPlayerUrl = _cursor.getString(_cursorIndexOfPlayerUrl);
                  _tmpAnalytics = new CalendarEventAnalytics(_tmpIsPaid,_tmpIsAnalyzed,_tmpPlayerUrl);
                }  else  {
                  _tmpAnalytics = null;
                }
                final CalendarEventTeam _tmpTeam;
                if (! (_cursor.isNull(_cursorIndexOfTeamId) && _cursor.isNull(_cursorIndexOfTeamName))) {
                  final String _tmpId_1;
                  _tmpId_1 = _cursor.getString(_cursorIndexOfTeamId);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfTeamName);
                  _tmpTeam = new CalendarEventTeam(_tmpId_1,_tmpName);
                }  else  {
                  _tmpTeam = null;
                }
                final CalendarEventSchoolClass _tmpSchoolClass;
                if (! (_cursor.isNull(_cursorIndexOfSchoolClassId) && _cursor.isNull(_cursorIndexOfSchoolClassName))) {
                  final String _tmpId_2;
                  _tmpId_2 = _cursor.getString(_cursorIndexOfSchoolClassId);
                  final String _tmpName_1;
                  _tmpName_1 = _cursor.getString(_cursorIndexOfSchoolClassName);
                  _tmpSchoolClass = new CalendarEventSchoolClass(_tmpId_2,_tmpName_1);
                }  else  {
                  _tmpSchoolClass = null;
                }
                _tmpCalendarEvent = new CalendarEvent(_tmpId,_tmpUserId,_tmpLabel,_tmpLocation,_tmpStartDate,_tmpEndDate,_tmpType,_tmpAnalytics,_tmpTeam,_tmpSchoolClass,_tmpPlayerInstructions,_tmpConvocationStatus,_tmpAttendanceReason,_tmpRating,_tmpTarget,_tmpOrganisator,_tmpInvitedUsers,_tmpMasked);
              }  else  {
                _tmpCalendarEvent = null;
              }
              final ArrayList<CalendarEventQuestionnaire> _tmpCalendarEventQuestionnairesCollection;
              // Questionnaires are looked up by this row's id. A NULL id, or an id missing from
              // the map, falls back to an empty list, so the result never holds a null list.
              if(!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpCalendarEventQuestionnairesCollection = _collectionQuestionnaires.get(_tmpKey_1);
              } else {
                _tmpCalendarEventQuestionnairesCollection = null;
              }
              ArrayList<CalendarEventQuestionnaire> _tmpCalendarEventQuestionnaires;
              if (_tmpCalendarEventQuestionnairesCollection != null) {
                _tmpCalendarEventQuestionnaires = _tmpCalendarEventQuestionnairesCollection;
              } else {
                _tmpCalendarEventQuestionnaires = new ArrayList<CalendarEventQuestionnaire>();
              }
              // The detail object is created with no arguments and filled through its two setters.
              _result = new CalendarEventAndAllDetail();
              _result.setCalendarEvent(_tmpCalendarEvent);
              _result.setCalendarEventQuestionnaires(_tmpCalendarEventQuestionnaires);
            } else {
              _result = null;
            }
            // Success is marked only after the result is built. If mapping throws, the outer
            // finally ends the transaction without that mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Same read as getCalendarEventAndAllDetail but one-shot: it runs once per subscription and
   * observes no tables. When no row matches, the Maybe completes without a value instead of
   * emitting.
   */
  @Override
  public Maybe<CalendarEventAndAllDetail> getCalendarEventAndAllDetailMaybe(
      final String calendarEventId) {
    final String _sql = "SELECT * FROM calendar_events WHERE `id` = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (calendarEventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarEventId);
    }
    // Maybe.fromCallable defers the query until subscription and turns a thrown exception into an
    // error signal.
    return Maybe.fromCallable(new Callable<CalendarEventAndAllDetail>() {
      @Override
      public void finalize() {
        // Releases the pooled query when this callable is collected, which lets repeated
        // subscriptions reuse the same binding until then.
        _statement.release();
      }

      @Override
      public CalendarEventAndAllDetail call() throws Exception {
        // Opens its own transaction, so the event read and the questionnaire fetch see one
        // consistent state even though no Flowable machinery is involved.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPlayerInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "playerInstructions");
            final int _cursorIndexOfConvocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convocationStatus");
            final int _cursorIndexOfAttendanceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceReason");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfOrganisator = CursorUtil.getColumnIndexOrThrow(_cursor, "organisator");
            final int _cursorIndexOfInvitedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedUsers");
            final int _cursorIndexOfMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "masked");
            final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_paid");
            final int _cursorIndexOfIsAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_analyzed");
            final int _cursorIndexOfPlayerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_player_url");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
            final int _cursorIndexOfTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_name");
            final int _cursorIndexOfSchoolClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_id");
            final int _cursorIndexOfSchoolClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_name");
            // Map of event id to questionnaire list, filled by the same two-pass scheme as the
            // Flowable variant.
            final ArrayMap<String, ArrayList<CalendarEventQuestionnaire>> _collectionQuestionnaires = new ArrayMap<String, ArrayList<CalendarEventQuestionnaire>>();
            // Id collection pass; NULL ids are skipped and duplicates share one list.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                if (_collectionQuestionnaires.get(_tmpKey) == null) {
                  _collectionQuestionnaires.put(_tmpKey, new ArrayList<CalendarEventQuestionnaire>());
                }
              }
            }
            // Back to before the first row, so the mapping pass can start at moveToFirst.
            _cursor.moveToPosition(-1);
            // The lists are filled before the single-row mapping below reads them.
            __fetchRelationshipCalendarEventQuestionnaires_1(_collectionQuestionnaires);
            final CalendarEventAndAllDetail _result;
            if(_cursor.moveToFirst()) {
              final CalendarEvent _tmpCalendarEvent;
              // Returns a null event only for an all-NULL row, matching the Flowable variant.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPlayerInstructions) && _cursor.isNull(_cursorIndexOfConvocationStatus) && _cursor.isNull(_cursorIndexOfAttendanceReason) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfTarget) && _cursor.isNull(_cursorIndexOfOrganisator) && _cursor.isNull(_cursorIndexOfInvitedUsers) && _cursor.isNull(_cursorIndexOfMasked) && _cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl) && _cursor.isNull(_cursorIndexOfTeamId) && _cursor.isNull(_cursorIndexOfTeamName) && _cursor.isNull(_cursorIndexOfSchoolClassId) && _cursor.isNull(_cursorIndexOfSchoolClassName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                }
                final Date _tmpStartDate;
                _tmpStartDate = __dateConverter.toDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                final Date _tmpEndDate;
                _tmpEndDate = __dateConverter.toDate(_tmp_1);
                final CalendarEventType _tmpType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfType);
                _tmpType = __roomTypeConverters.stringToCalendarEventType(_tmp_2);
                final String _tmpPlayerInstructions;
                _tmpPlayerInstructions = _cursor.getString(_cursorIndexOfPlayerInstructions);
                final PlayerConvocationStatus _tmpConvocationStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfConvocationStatus);
                _tmpConvocationStatus = __roomTypeConverters.stringToPlayerConvocationStatus(_tmp_3);
                final AttendanceReason _tmpAttendanceReason;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfAttendanceReason);
                _tmpAttendanceReason = __roomTypeConverters.stringToAttendanceReason(_tmp_4);
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                  _tmpRating = null;
                } else {
                  _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                final UserType _tmpTarget;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfTarget);
                _tmpTarget = __roomTypeConverters.stringToUserType(_tmp_5);
                final CalendarEventInvitedUser _tmpOrganisator;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfOrganisator);
                _tmpOrganisator = CalendarEventInvitedUserConverter.toInvitedUser(_tmp_6);
                final List<CalendarEventInvitedUser> _tmpInvitedUsers;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfInvitedUsers);
                _tmpInvitedUsers = CalendarEventInvitedUserConverter.toInvitedUsers(_tmp_7);
                final boolean _tmpMasked;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfMasked);
                _tmpMasked = _tmp_8 != 0;
                final CalendarEventAnalytics _tmpAnalytics;
                if (! (_cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl))) {
                  final boolean _tmpIsPaid;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaid);
                  _tmpIsPaid = _tmp_9 != 0;
                  final boolean _tmpIsAnalyzed;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfIsAnalyzed);
                  _tmpIsAnalyzed = _tmp_10 != 0;
                  final String _tmpPlayerUrl;
                  _tmpPlayerUrl = _cursor.getString(_cursorIndexOfPlayerUrl);
                  _tmpAnalytics = new CalendarEventAnalytics(_tmpIsPaid,_tmpIsAnalyzed,_tmpPlayerUrl);
                }  else  {
                  _tmpAnalytics = null;
                }
                final CalendarEventTeam _tmpTeam;
                if (! (_cursor.isNull(_cursorIndexOfTeamId) && _cursor.isNull(_cursorIndexOfTeamName))) {
                  final String _tmpId_1;
                  _tmpId_1 = _cursor.getString(_cursorIndexOfTeamId);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfTeamName);
                  _tmpTeam = new CalendarEventTeam(_tmpId_1,_tmpName);
                }  else  {
                  _tmpTeam = null;
                }
                final CalendarEventSchoolClass _tmpSchoolClass;
                if (! (_cursor.isNull(_cursorIndexOfSchoolClassId) && _cursor.isNull(_cursorIndexOfSchoolClassName))) {
                  final String _tmpId_2;
                  _tmpId_2 = _cursor.getString(_cursorIndexOfSchoolClassId);
                  final String _tmpName_1;
                  _tmpName_1 = _cursor.getString(_cursorIndexOfSchoolClassName);
                  _tmpSchoolClass = new CalendarEventSchoolClass(_tmpId_2,_tmpName_1);
                }  else  {
                  _tmpSchoolClass = null;
                }
                _tmpCalendarEvent = new CalendarEvent(_tmpId,_tmpUserId,_tmpLabel,_tmpLocation,_tmpStartDate,_tmpEndDate,_tmpType,_tmpAnalytics,_tmpTeam,_tmpSchoolClass,_tmpPlayerInstructions,_tmpConvocationStatus,_tmpAttendanceReason,_tmpRating,_tmpTarget,_tmpOrganisator,_tmpInvitedUsers,_tmpMasked);
              }  else  {
                _tmpCalendarEvent = null;
              }
              final ArrayList<CalendarEventQuestionnaire> _tmpCalendarEventQuestionnairesCollection;
              // A NULL id, or one with no links, falls back to an empty list, so callers can
              // iterate it without a null check.
              if(!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpCalendarEventQuestionnairesCollection = _collectionQuestionnaires.get(_tmpKey_1);
              } else {
                _tmpCalendarEventQuestionnairesCollection = null;
              }
              ArrayList<CalendarEventQuestionnaire> _tmpCalendarEventQuestionnaires;
              if (_tmpCalendarEventQuestionnairesCollection != null) {
                _tmpCalendarEventQuestionnaires = _tmpCalendarEventQuestionnairesCollection;
              } else {
                _tmpCalendarEventQuestionnaires = new ArrayList<CalendarEventQuestionnaire>();
              }
              _result = new CalendarEventAndAllDetail();
              _result.setCalendarEvent(_tmpCalendarEvent);
              _result.setCalendarEventQuestionnaires(_tmpCalendarEventQuestionnaires);
            } else {
              _result = null;
            }
            // Marked successful after mapping; an exception skips this, and the outer finally ends
            // the transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Like getAll but filtered on user_id. A null userId binds NULL, and user_id = NULL never
   * matches, so each run emits an empty list.
   */
  @Override
  public Flowable<List<CalendarEvent>> getAll(final String userId) {
    final String _sql = "SELECT * FROM calendar_events WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Reruns on any change to calendar_events, including changes to other users' rows, and then
    // re-emits this user's full list.
    return RxRoom.createFlowable(__db, false, new String[]{"calendar_events"}, new Callable<List<CalendarEvent>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CalendarEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayerInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "playerInstructions");
          final int _cursorIndexOfConvocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convocationStatus");
          final int _cursorIndexOfAttendanceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceReason");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfOrganisator = CursorUtil.getColumnIndexOrThrow(_cursor, "organisator");
          final int _cursorIndexOfInvitedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedUsers");
          final int _cursorIndexOfMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "masked");
          final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_paid");
          final int _cursorIndexOfIsAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_analyzed");
          final int _cursorIndexOfPlayerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_player_url");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
          final int _cursorIndexOfTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_name");
          final int _cursorIndexOfSchoolClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_id");
          final int _cursorIndexOfSchoolClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_name");
          // Presized from the cursor count, which is already limited to this user's rows.
          final List<CalendarEvent> _result = new ArrayList<CalendarEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalendarEvent _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmpStartDate;
            _tmpStartDate = __dateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmpEndDate;
            _tmpEndDate = __dateConverter.toDate(_tmp_1);
            final CalendarEventType _tmpType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __roomTypeConverters.stringToCalendarEventType(_tmp_2);
            final String _tmpPlayerInstructions;
            _tmpPlayerInstructions = _cursor.getString(_cursorIndexOfPlayerInstructions);
            final PlayerConvocationStatus _tmpConvocationStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfConvocationStatus);
            _tmpConvocationStatus = __roomTypeConverters.stringToPlayerConvocationStatus(_tmp_3);
            final AttendanceReason _tmpAttendanceReason;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAttendanceReason);
            _tmpAttendanceReason = __roomTypeConverters.stringToAttendanceReason(_tmp_4);
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final UserType _tmpTarget;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTarget);
            _tmpTarget = __roomTypeConverters.stringToUserType(_tmp_5);
            final CalendarEventInvitedUser _tmpOrganisator;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfOrganisator);
            _tmpOrganisator = CalendarEventInvitedUserConverter.toInvitedUser(_tmp_6);
            final List<CalendarEventInvitedUser> _tmpInvitedUsers;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfInvitedUsers);
            _tmpInvitedUsers = CalendarEventInvitedUserConverter.toInvitedUsers(_tmp_7);
            final boolean _tmpMasked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfMasked);
            _tmpMasked = _tmp_8 != 0;
            final CalendarEventAnalytics _tmpAnalytics;
            if (! (_cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl))) {
              final boolean _tmpIsPaid;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaid);
              _tmpIsPaid = _tmp_9 != 0;
              final boolean _tmpIsAnalyzed;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsAnalyzed);
              _tmpIsAnalyzed = _tmp_10 != 0;
              final String _tmpPlayerUrl;
              _tmpPlayerUrl = _cursor.getString(_cursorIndexOfPlayerUrl);
              _tmpAnalytics = new CalendarEventAnalytics(_tmpIsPaid,_tmpIsAnalyzed,_tmpPlayerUrl);
            }  else  {
              _tmpAnalytics = null;
            }
            final CalendarEventTeam _tmpTeam;
            // The team is built when either of its columns is set, the same rule as in the other
            // readers.
            if (! (_cursor.isNull(_cursorIndexOfTeamId) && _cursor.isNull(_cursorIndexOfTeamName))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfTeamId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfTeamName);
              _tmpTeam = new CalendarEventTeam(_tmpId_1,_tmpName);
            }  else  {
              _tmpTeam = null;
            }
            final CalendarEventSchoolClass _tmpSchoolClass;
            if (! (_cursor.isNull(_cursorIndexOfSchoolClassId) && _cursor.isNull(_cursorIndexOfSchoolClassName))) {
              final String _tmpId_2;
              _tmpId_2 = _cursor.getString(_cursorIndexOfSchoolClassId);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfSchoolClassName);
              _tmpSchoolClass = new CalendarEventSchoolClass(_tmpId_2,_tmpName_1);
            }  else  {
              _tmpSchoolClass = null;
            }
            // One event per row, appended in cursor order; no ORDER BY is applied.
            _item = new CalendarEvent(_tmpId,_tmpUserId,_tmpLabel,_tmpLocation,_tmpStartDate,_tmpEndDate,_tmpType,_tmpAnalytics,_tmpTeam,_tmpSchoolClass,_tmpPlayerInstructions,_tmpConvocationStatus,_tmpAttendanceReason,_tmpRating,_tmpTarget,_tmpOrganisator,_tmpInvitedUsers,_tmpMasked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Lists one user's events, each with its questionnaires, and reruns when either table changes.
   * The questionnaires for all events come from one batched fetch instead of one query per event.
   */
  @Override
  public Flowable<List<CalendarEventAndAllDetail>> getCalendarEventAndAllDetails(
      final String userId) {
    final String _sql = "SELECT * FROM calendar_events WHERE `user_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createFlowable(__db, true, new String[]{"calendar_event_questionnaires",
        "calendar_events"}, new Callable<List<CalendarEventAndAllDetail>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CalendarEventAndAllDetail> call() throws Exception {
        // The transaction keeps the event rows and the questionnaire rows from the same database
        // state while both queries run.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPlayerInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "playerInstructions");
            final int _cursorIndexOfConvocationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "convocationStatus");
            final int _cursorIndexOfAttendanceReason = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceReason");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            final int _cursorIndexOfOrganisator = CursorUtil.getColumnIndexOrThrow(_cursor, "organisator");
            final int _cursorIndexOfInvitedUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedUsers");
            final int _cursorIndexOfMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "masked");
            final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_paid");
            final int _cursorIndexOfIsAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_is_analyzed");
            final int _cursorIndexOfPlayerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_player_url");
            final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
            final int _cursorIndexOfTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_name");
            final int _cursorIndexOfSchoolClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_id");
            final int _cursorIndexOfSchoolClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_class_name");
            // One entry per distinct event id of this user, each with an empty list for the helper
            // to fill.
            final ArrayMap<String, ArrayList<CalendarEventQuestionnaire>> _collectionQuestionnaires = new ArrayMap<String, ArrayList<CalendarEventQuestionnaire>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                if (_collectionQuestionnaires.get(_tmpKey) == null) {
                  _collectionQuestionnaires.put(_tmpKey, new ArrayList<CalendarEventQuestionnaire>());
                }
              }
            }
            // Rewinds after the id pass so the mapping loop below can walk the rows again from the
            // start.
            _cursor.moveToPosition(-1);
            // Called once for all of the user's events, so the number of questionnaire queries
            // depends only on how many batches the key count needs.
            __fetchRelationshipCalendarEventQuestionnaires_1(_collectionQuestionnaires);
            // Presized with the row count; one detail object is produced per row, including rows
            // whose event maps to null.
            final List<CalendarEventAndAllDetail> _result = new ArrayList<CalendarEventAndAllDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CalendarEventAndAllDetail _item;
              final CalendarEvent _tmpCalendarEvent;
              // The event becomes null only when every one of the 22 columns is NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfPlayerInstructions) && _cursor.isNull(_cursorIndexOfConvocationStatus) && _cursor.isNull(_cursorIndexOfAttendanceReason) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfTarget) && _cursor.isNull(_cursorIndexOfOrganisator) && _cursor.isNull(_cursorIndexOfInvitedUsers) && _cursor.isNull(_cursorIndexOfMasked) && _cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl) && _cursor.isNull(_cursorIndexOfTeamId) && _cursor.isNull(_cursorIndexOfTeamName) && _cursor.isNull(_cursorIndexOfSchoolClassId) && _cursor.isNull(_cursorIndexOfSchoolClassName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                }
                final Date _tmpStartDate;
                _tmpStartDate = __dateConverter.toDate(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                final Date _tmpEndDate;
                _tmpEndDate = __dateConverter.toDate(_tmp_1);
                final CalendarEventType _tmpType;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfType);
                _tmpType = __roomTypeConverters.stringToCalendarEventType(_tmp_2);
                final String _tmpPlayerInstructions;
                _tmpPlayerInstructions = _cursor.getString(_cursorIndexOfPlayerInstructions);
                final PlayerConvocationStatus _tmpConvocationStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfConvocationStatus);
                _tmpConvocationStatus = __roomTypeConverters.stringToPlayerConvocationStatus(_tmp_3);
                final AttendanceReason _tmpAttendanceReason;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfAttendanceReason);
                _tmpAttendanceReason = __roomTypeConverters.stringToAttendanceReason(_tmp_4);
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                  _tmpRating = null;
                } else {
                  _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                final UserType _tmpTarget;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfTarget);
                _tmpTarget = __roomTypeConverters.stringToUserType(_tmp_5);
                final CalendarEventInvitedUser _tmpOrganisator;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfOrganisator);
                _tmpOrganisator = CalendarEventInvitedUserConverter.toInvitedUser(_tmp_6);
                final List<CalendarEventInvitedUser> _tmpInvitedUsers;
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfInvitedUsers);
                _tmpInvitedUsers = CalendarEventInvitedUserConverter.toInvitedUsers(_tmp_7);
                final boolean _tmpMasked;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfMasked);
                _tmpMasked = _tmp_8 != 0;
                final CalendarEventAnalytics _tmpAnalytics;
                if (! (_cursor.isNull(_cursorIndexOfIsPaid) && _cursor.isNull(_cursorIndexOfIsAnalyzed) && _cursor.isNull(_cursorIndexOfPlayerUrl))) {
                  final boolean _tmpIsPaid;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaid);
                  _tmpIsPaid = _tmp_9 != 0;
                  final boolean _tmpIsAnalyzed;
                  final int _tmp_10;
                  _tmp_10 = _cursor.getInt(_cursorIndexOfIsAnalyzed);
                  _tmpIsAnalyzed = _tmp_10 != 0;
                  final String _tmpPlayerUrl;
                  _tmpPlayerUrl = _cursor.getString(_cursorIndexOfPlayerUrl);
                  _tmpAnalytics = new CalendarEventAnalytics(_tmpIsPaid,_tmpIsAnalyzed,_tmpPlayerUrl);
                }  else  {
                  _tmpAnalytics = null;
                }
                final CalendarEventTeam _tmpTeam;
                if (! (_cursor.isNull(_cursorIndexOfTeamId) && _cursor.isNull(_cursorIndexOfTeamName))) {
                  final String _tmpId_1;
                  _tmpId_1 = _cursor.getString(_cursorIndexOfTeamId);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfTeamName);
                  _tmpTeam = new CalendarEventTeam(_tmpId_1,_tmpName);
                }  else  {
                  _tmpTeam = null;
                }
                final CalendarEventSchoolClass _tmpSchoolClass;
                if (! (_cursor.isNull(_cursorIndexOfSchoolClassId) && _cursor.isNull(_cursorIndexOfSchoolClassName))) {
                  final String _tmpId_2;
                  _tmpId_2 = _cursor.getString(_cursorIndexOfSchoolClassId);
                  final String _tmpName_1;
                  _tmpName_1 = _cursor.getString(_cursorIndexOfSchoolClassName);
                  _tmpSchoolClass = new CalendarEventSchoolClass(_tmpId_2,_tmpName_1);
                }  else  {
                  _tmpSchoolClass = null;
                }
                _tmpCalendarEvent = new CalendarEvent(_tmpId,_tmpUserId,_tmpLabel,_tmpLocation,_tmpStartDate,_tmpEndDate,_tmpType,_tmpAnalytics,_tmpTeam,_tmpSchoolClass,_tmpPlayerInstructions,_tmpConvocationStatus,_tmpAttendanceReason,_tmpRating,_tmpTarget,_tmpOrganisator,_tmpInvitedUsers,_tmpMasked);
              }  else  {
                _tmpCalendarEvent = null;
              }
              final ArrayList<CalendarEventQuestionnaire> _tmpCalendarEventQuestionnairesCollection;
              // Each row takes the list filled for its id. Rows sharing an id share the same list
              // object.
              if(!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                _tmpCalendarEventQuestionnairesCollection = _collectionQuestionnaires.get(_tmpKey_1);
              } else {
                _tmpCalendarEventQuestionnairesCollection = null;
              }
              ArrayList<CalendarEventQuestionnaire> _tmpCalendarEventQuestionnaires;
              if (_tmpCalendarEventQuestionnairesCollection != null) {
                _tmpCalendarEventQuestionnaires = _tmpCalendarEventQuestionnairesCollection;
              } else {
                // An empty list is used when the id is NULL or has no entry, so every detail has a
                // non-null list.
                _tmpCalendarEventQuestionnaires = new ArrayList<CalendarEventQuestionnaire>();
              }
              _item = new CalendarEventAndAllDetail();
              _item.setCalendarEvent(_tmpCalendarEvent);
              _item.setCalendarEventQuestionnaires(_tmpCalendarEventQuestionnaires);
              _result.add(_item);
            }
            // Marked successful only after the whole list is built, so a failure while mapping any
            // row ends the transaction unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Fills the lists in _map in place with questionnaire rows whose calendar_event_id is among its
   * keys, and callers read the lists after it returns. Ids without links keep their empty lists.
   * It relies on the caller's open cursor pass being finished, because it runs its own query.
   */
  private void __fetchRelationshipCalendarEventQuestionnaires_1(
      final ArrayMap<String, ArrayList<CalendarEventQuestionnaire>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returning on an empty key set avoids running an IN query with no ids at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in batches that fit the bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The inner map holds references to the same lists as _map, so the recursive calls fill the
      // caller's lists. With the limit at 999 and 2,100 keys, the batches are 999, 999 and a final
      // 102 sent by the leftover check.
      ArrayMap<String, ArrayList<CalendarEventQuestionnaire>> _tmpInnerMap = new ArrayMap<String, ArrayList<CalendarEventQuestionnaire>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A batch is sent as soon as it reaches the limit, and a fresh inner map is started. Each
        // recursive call is then at or under the limit and takes the direct query path.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCalendarEventQuestionnaires_1(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CalendarEventQuestionnaire>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty batch is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipCalendarEventQuestionnaires_1(_tmpInnerMap);
      }
      // Returning here keeps the direct query below from also running with all the keys at once.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the five link columns explicitly, so the index lookups below find them by name
    // whatever else the table holds.
    _stringBuilder.append("SELECT `calendar_event_id`,`questionnaire_id`,`user_id`,`phase`,`has_participation` FROM `calendar_event_questionnaires` WHERE `calendar_event_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key; the zero adds no fixed parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order, starting at index 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // When called from the detail reads, this runs inside their open transaction, so it sees the
    // same data as the event query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without the key column no row can be
      // matched to an event, so the lists are left as they are.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "calendar_event_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndex(_cursor, "calendar_event_id");
      final int _cursorIndexOfQuestionnaireId = CursorUtil.getColumnIndex(_cursor, "questionnaire_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfPhase = CursorUtil.getColumnIndex(_cursor, "phase");
      final int _cursorIndexOfHasParticipation = CursorUtil.getColumnIndex(_cursor, "has_participation");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key, or a key not in this map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<CalendarEventQuestionnaire> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CalendarEventQuestionnaire _item_1;
            final String _tmpCalendarEventId;
            // A column missing from the cursor yields null for the text fields and false for
            // has_participation, through the 0 default below.
            if (_cursorIndexOfCalendarEventId == -1) {
              _tmpCalendarEventId = null;
            } else {
              _tmpCalendarEventId = _cursor.getString(_cursorIndexOfCalendarEventId);
            }
            final String _tmpQuestionnaireId;
            if (_cursorIndexOfQuestionnaireId == -1) {
              _tmpQuestionnaireId = null;
            } else {
              _tmpQuestionnaireId = _cursor.getString(_cursorIndexOfQuestionnaireId);
            }
            final String _tmpUserId;
            if (_cursorIndexOfUserId == -1) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Phase _tmpPhase;
            if (_cursorIndexOfPhase == -1) {
              _tmpPhase = null;
            } else {
              final String _tmp = _cursor.getString(_cursorIndexOfPhase);
              // The phase text is passed back through PhaseConverter, the converter that wrote it.
              _tmpPhase = PhaseConverter.toPhase(_tmp);
            }
            final boolean _tmpHasParticipation;
            final int _tmp_1;
            if (_cursorIndexOfHasParticipation == -1) {
              _tmp_1 = 0;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasParticipation);
            }
            // Any nonzero stored value counts as true.
            _tmpHasParticipation = _tmp_1 != 0;
            // Each row is appended to its event's list in cursor order; no ORDER BY is applied, so
            // the list order is whatever SQLite returns.
            _item_1 = new CalendarEventQuestionnaire(_tmpCalendarEventId,_tmpQuestionnaireId,_tmpUserId,_tmpPhase,_tmpHasParticipation);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed here on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }
}
