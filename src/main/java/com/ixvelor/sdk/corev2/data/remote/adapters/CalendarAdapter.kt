/*
 * Gson adapter for Calendar. Writes use the one configured format. Reads try every
 * CalendarWriteType in declaration order and keep the first that parses.
 */
package com.ixvelor.sdk.corev2.data.remote.adapters

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ixvelor.sdk.corev2.data.remote.services.SingletonServiceBuilder.CalendarWriteType
import java.util.Calendar

/** Writes Calendars of JSON bodies in [writeType]'s form; reads ISO-8601 with or without milliseconds. */
class CalendarAdapter(private val writeType: CalendarWriteType) : TypeAdapter<Calendar>() {

    override fun write(out: JsonWriter, value: Calendar?) {
        if (value == null) out.nullValue() else out.value(writeType.format(value))
    }

    override fun read(reader: JsonReader): Calendar? {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader would stay on it and break the next
            // read.
            reader.nextNull()
            return null
        }
        val value = reader.nextString()
        // If no format parses the string, reading fails with the value in the message.
        return CalendarWriteType.values().firstNotNullOfOrNull { it.parse(value) }
            ?: throw JsonParseException("Not an ISO-8601 date: $value")
    }
}
