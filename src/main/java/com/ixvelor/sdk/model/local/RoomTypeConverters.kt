/*
 * Gives Room one conversion pair per stored type: each ToString or ToLong function writes a column
 * value and its mirror reads it back, and Room picks them by parameter and return type. The only
 * shared state is the Gson instance, created once per converter object. The class-level
 * @JvmSuppressWildcards stops Kotlin from exposing List parameters to Java as wildcard types,
 * which Room would not match against entity field types.
 */
package com.ixvelor.sdk.model.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvelor.commonsmodel.PlayerConvocationStatus
import com.ixvelor.commonsmodel.UserRole
import com.ixvelor.sdk.model.common.java.AttendanceReason
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.common.java.UserType
import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import java.util.Calendar

/**
 * Room converters of CoreDatabase. Enums are stored by constant name, Calendars as epoch
 * milliseconds, collections as JSON. Null stays null both ways.
 */
@JvmSuppressWildcards
class RoomTypeConverters {

    private val gson = Gson()

    @TypeConverter
    fun calendarEventTypeToString(value: CalendarEventType?): String? = value?.name

    /**
     * enumValueOf throws IllegalArgumentException when the stored name matches no constant, for
     * example after a constant is renamed, so reading such a row fails.
     */
    @TypeConverter
    fun stringToCalendarEventType(value: String?): CalendarEventType? = value?.let { enumValueOf<CalendarEventType>(it) }

    @TypeConverter
    fun playerConvocationStatusToString(value: PlayerConvocationStatus?): String? = value?.name

    @TypeConverter
    fun stringToPlayerConvocationStatus(value: String?): PlayerConvocationStatus? =
        value?.let { enumValueOf<PlayerConvocationStatus>(it) }

    @TypeConverter
    fun attendanceReasonToString(value: AttendanceReason?): String? = value?.name

    @TypeConverter
    fun stringToAttendanceReason(value: String?): AttendanceReason? = value?.let { enumValueOf<AttendanceReason>(it) }

    @TypeConverter
    fun userTypeToString(value: UserType?): String? = value?.name

    @TypeConverter
    fun stringToUserType(value: String?): UserType? = value?.let { enumValueOf<UserType>(it) }

    @TypeConverter
    fun calendarToLong(value: Calendar?): Long? = value?.timeInMillis

    /**
     * Only the instant is stored, and the returned Calendar takes the device's default time zone
     * and locale at read time.
     */
    @TypeConverter
    fun longToCalendar(value: Long?): Calendar? = value?.let { Calendar.getInstance().apply { timeInMillis = it } }

    @TypeConverter
    fun idsMapToString(value: Map<String, List<String>>?): String? = value?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken keeps the generic element types, which erasure would otherwise lose,
     * leaving Gson unable to build the typed map and lists.
     */
    @TypeConverter
    fun stringToIdsMap(value: String?): Map<String, List<String>>? =
        value?.let { gson.fromJson(it, object : TypeToken<Map<String, List<String>>>() {}.type) }

    @TypeConverter
    fun accountAclsToString(value: List<Profile.AccountAcl>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToAccountAcls(value: String?): List<Profile.AccountAcl>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<Profile.AccountAcl>>() {}.type) }

    @TypeConverter
    fun userRolesToString(value: List<UserRole>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToUserRoles(value: String?): List<UserRole>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<UserRole>>() {}.type) }
}
