/*
 * Checks that enums map through their Gson serialized names: serializeWithGson returns the wire
 * name, findEnumWithSerializedValue matches only that name and returns null for the constant's own
 * name, and for every AclModule the serializedName, the helpers and plain Gson all agree.
 */
package com.ixvelor.sdk.corev2.utils

import com.google.gson.Gson
import com.ixvelor.commonsmodel.PlayerConvocationStatus
import com.ixvelor.commonsmodel.kotlin.AclModule
import com.ixvelor.sdk.model.common.java.CalendarEventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EnumExtTest {

    @Test
    fun enumsGoByTheirWireNames() {
        assertEquals("accepted", PlayerConvocationStatus.ACCEPTED.serializeWithGson())
        assertEquals(CalendarEventType.EXTRA_SPORTIVE, findEnumWithSerializedValue(CalendarEventType.values(), "extra_sportive"))
        assertNull(findEnumWithSerializedValue(CalendarEventType.values(), "EXTRA_SPORTIVE"))
        for (module in AclModule.values()) {
            assertEquals(module.serializedName, module.serializeWithGson())
            assertEquals(module, findEnumWithSerializedValue(AclModule.values(), module.serializedName))
            assertEquals(module, Gson().fromJson("\"${module.serializedName}\"", AclModule::class.java))
        }
    }
}
