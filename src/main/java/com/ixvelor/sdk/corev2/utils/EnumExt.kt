package com.ixvelor.sdk.corev2.utils

import com.google.gson.Gson

fun <T : Enum<T>> findEnumWithSerializedValue(enumArray: Array<T>, value: String): T? {
    val gson = Gson()
    enumArray.forEach {
        if (it.serializeWithGson(gson) == value) {
            return it
        }
    }
    return null
}

//On peut l'utiliser en param avec le "gson" factorisé dans l'appelant
fun Enum<*>.serializeWithGson(gson: Gson = Gson()): String {
    return gson
        .toJson(this)
        .let { jsonString ->
            jsonString.substring(1, jsonString.length-1)
        }
}
