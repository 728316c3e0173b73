/*
 * Retrofit converter factory that turns Calendar parameters into strings.
 */
package com.ixvelor.sdk.corev2.data.remote.adapters

import com.ixvelor.sdk.corev2.data.remote.services.SingletonServiceBuilder.CalendarWriteType
import java.lang.reflect.Type
import java.util.Calendar
import retrofit2.Converter
import retrofit2.Retrofit

/** Writes Calendar parameters (@Query, @Path) in [writeType]'s form. */
class CalendarQueryConverterFactory(private val writeType: CalendarWriteType) : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? =
        if (type is Class<*> && Calendar::class.java.isAssignableFrom(type)) {
            Converter<Calendar, String> { writeType.format(it) }
        } else null
}
