/*
 * Each function sets one time field of the receiver in place. Hours use HOUR_OF_DAY (0 to 23), and
 * a lenient Calendar carries values out of range, so 75 minutes becomes one hour and 15 minutes.
 */
package com.ixvelor.sdk.corev2.utils

import java.util.Calendar

// Not in CalendarExt.kt: there the setters of `var Calendar.hours` etc. already have these JVM names.
fun Calendar.setHours(hours: Int) = set(Calendar.HOUR_OF_DAY, hours)
fun Calendar.setMinutes(minutes: Int) = set(Calendar.MINUTE, minutes)
fun Calendar.setSeconds(seconds: Int) = set(Calendar.SECOND, seconds)
fun Calendar.setMilliseconds(ms: Int) = set(Calendar.MILLISECOND, ms)
