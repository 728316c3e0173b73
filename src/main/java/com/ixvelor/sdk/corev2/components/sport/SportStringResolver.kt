/*
 * Picks a sport-specific variant of a string resource at runtime, found by name.
 */
package com.ixvelor.sdk.corev2.components.sport

import android.content.Context
import androidx.annotation.StringRes
import com.ixvelor.sdk.model.common.java.Sport
import javax.inject.Inject

/**
 * Resolves a string to its sport variant, the resource named `<name>_<sport>`, or to itself when none exists.
 */
class SportStringResolver @Inject constructor(private val context: Context, private val sport: Sport) {

    fun getSportString(@StringRes resId: Int): String {
        val res = context.resources
        // For the entry "title" and a sport named X, the lookup is "title_x" in the same package.
        // getIdentifier returns 0 when no such resource exists, so the original string is shown.
        val name = "${res.getResourceEntryName(resId)}_${sport.name.lowercase()}"
        val variant = res.getIdentifier(name, "string", res.getResourcePackageName(resId))
        return context.getString(if (variant != 0) variant else resId)
    }
}
