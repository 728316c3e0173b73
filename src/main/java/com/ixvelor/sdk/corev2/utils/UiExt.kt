/*
 * View and list helpers shared by the screens. Player helpers build a display name, a picture url
 * and an initials placeholder drawn by InitialsDrawable. launchSafeWithJob runs a coroutine that
 * logs failures instead of crashing. The diff helpers run DiffUtil on Dispatchers.Default; they
 * differ only in how items are matched and always compare contents with equals.
 * startOpenStoreIntent tries the store app, then the store web page, and calls onError only when
 * neither opens.
 */
package com.ixvelor.sdk.corev2.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.ixvelor.sdk.corev2.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * trim removes the joining space when either name is empty, so ("", "Doe") gives "Doe".
 */
fun getPlayerDisplayName(firstName: String, lastName: String) = "$firstName $lastName".trim()

/**
 * trimEnd removes a trailing slash so the path never has two slashes; "base/" and "base" both give
 * "base/product/players/<id>/picture".
 */
fun getPlayerPictureUrl(apiUrl: String, playerId: String) = "${apiUrl.trimEnd('/')}/product/players/$playerId/picture"

/** Solid circle with the player's initials, shown until the picture loads (or when it fails). */
fun buildPlayerPlaceholder(firstName: String, lastName: String, context: Context): Drawable =
    InitialsDrawable("${firstName.take(1)}${lastName.take(1)}".uppercase(), ContextCompat.getColor(context, R.color.player_placeholder))

/**
 * Draws a filled circle in the given color with white, centred initials, fitted to whatever bounds
 * it is given.
 */
private class InitialsDrawable(private val initials: String, color: Int) : Drawable() {
    private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = Color.WHITE; textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        // The radius is half the shorter side, so bounds of 100 by 60 give a centred circle of
        // radius 30.
        val r = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), r, circle)
        // The text size follows the radius (80%), so a radius of 30 gives 24 px text.
        text.textSize = r * 0.8f
        // ascent is negative and descent positive, so subtracting their half-sum from the center
        // puts the middle of the glyphs on the center line.
        canvas.drawText(initials, bounds.exactCenterX(), bounds.exactCenterY() - (text.ascent() + text.descent()) / 2, text)
    }

    // Both paints take the alpha, so the circle and the text fade together.
    override fun setAlpha(alpha: Int) {
        circle.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circle.colorFilter = colorFilter
        text.colorFilter = colorFilter
    }

    // Translucent because everything outside the circle is left transparent.
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

/** Launches [block]; failures other than cancellation are logged instead of crashing. */
fun CoroutineScope.launchSafeWithJob(block: suspend CoroutineScope.() -> Unit): Job = launch {
    // CancellationException is rethrown so cancelling the scope still stops the job. Only
    // Exception is caught; an Error still crashes.
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("launchSafeWithJob", "Coroutine failed", e)
    }
}

/** Diff off the main thread; items are the same when [idSelector] gives equal ids, contents by equals. */
suspend fun <T> calculateSimpleDiff(oldList: List<T>, newList: List<T>, idSelector: (T) -> Any): DiffUtil.DiffResult =
    diff(oldList, newList) { a, b -> idSelector(a) == idSelector(b) }

/** Diff off the main thread; items are the same when equal. */
suspend fun <T> calculateNoIdDiff(oldList: List<T>, newList: List<T>): DiffUtil.DiffResult =
    diff(oldList, newList) { a, b -> a == b }

/**
 * DiffUtil's O(N+D) work runs on Dispatchers.Default; the caller resumes with the result on its
 * own dispatcher.
 */
private suspend fun <T> diff(oldList: List<T>, newList: List<T>, same: (T, T) -> Boolean) =
    withContext(Dispatchers.Default) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(o: Int, n: Int) = same(oldList[o], newList[n])
            // Contents are always compared with equals, whichever item rule was passed in.
            override fun areContentsTheSame(o: Int, n: Int) = oldList[o] == newList[n]
        })
    }

/** Opens the store page of [packageName]: market app first, then the web page; [onError] when neither opens. */
fun Context.startOpenStoreIntent(packageName: String, onError: () -> Unit) {
    // The store app's scheme comes first and the web page second; the first activity that starts
    // ends the loop.
    for (uri in listOf("market://details?id=", "https://play.google.com/store/apps/details?id=")) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri + packageName))
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android refuses the start.
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
            return
        } catch (e: ActivityNotFoundException) {
            Log.w("startOpenStoreIntent", "No activity for $uri", e)
        }
    }
    // Reached only when both intents threw ActivityNotFoundException.
    onError()
}
