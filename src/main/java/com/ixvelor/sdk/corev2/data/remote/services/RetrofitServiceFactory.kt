/*
 * Builds a Retrofit implementation of any service interface for a given base URL and OkHttp
 * client. The calendar formats for query parameters and request bodies are fixed when this factory
 * is created. As a Function3, it can be passed wherever a three-argument factory of that shape is
 * expected.
 */
package com.ixvelor.sdk.corev2.data.remote.services

import com.google.gson.GsonBuilder
import com.ixvelor.sdk.corev2.data.remote.adapters.CalendarAdapter
import com.ixvelor.sdk.corev2.data.remote.adapters.CalendarQueryConverterFactory
import com.ixvelor.sdk.corev2.data.remote.adapters.EnumQueryConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Calendar

internal class RetrofitServiceFactory(
    private val calendarQueryWriteType: SingletonServiceBuilder.CalendarWriteType,
    private val calendarRequestBodyWriteType: SingletonServiceBuilder.CalendarWriteType
) : Function3<String, OkHttpClient, Class<*>, Any> {

    override fun invoke(apiUrl: String, client: OkHttpClient, clazz: Class<*>): Any {
        val builder = Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(client)
        // Retrofit tries converter factories in the order they were added, so the calendar and
        // enum query converters come before Gson, which serialises bodies.
        builder.addConverterFactory(CalendarQueryConverterFactory(calendarQueryWriteType))
        builder.addConverterFactory(EnumQueryConverterFactory())
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeHierarchyAdapter(
                        Calendar::class.java,
                        CalendarAdapter(calendarRequestBodyWriteType)
                    ).create()
            )
        )

        return builder.build().create(clazz)
    }
}
