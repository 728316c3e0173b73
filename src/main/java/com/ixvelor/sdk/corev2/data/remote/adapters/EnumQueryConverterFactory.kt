/*
 * Registered as a Retrofit converter factory, it turns enum values in query, path and header
 * parameters into strings through serializeWithGson; for any other type it returns null, so
 * Retrofit goes on to the next factory.
 */
package com.ixvelor.sdk.corev2.data.remote.adapters

import com.ixvelor.sdk.corev2.utils.serializeWithGson
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/** Writes enum parameters under their Gson (@SerializedName) names. */
class EnumQueryConverterFactory : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? =
        if (type is Class<*> && type.isEnum) Converter<Enum<*>, String> { it.serializeWithGson() } else null
}
