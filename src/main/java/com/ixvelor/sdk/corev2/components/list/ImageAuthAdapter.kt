package com.ixvelor.sdk.corev2.components.list

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.ixvelor.sdk.corev2.utils.DocumentUrlHelper
import com.ixvelor.sdk.corev2.utils.launchSafeWithJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

/**
 * Base adapter that loads an image per item, attaching an auth token to the image url when needed.
 */
abstract class ImageAuthAdapter<T>(
    dataset: List<T>,
    private val documentUrlHelper: DocumentUrlHelper,
    @PublishedApi internal val coroutineScope: CoroutineScope
) : BaseAdapter<T, ImageAuthAdapter.ViewHolder>(dataset) {

    /**
     * The job starts null and is set on each bind.
     */
    final override fun buildViewHolder(view: View) = ViewHolder(view, null)

    override fun onBindViewHolder(holder: ViewHolder, item: T, position: Int) {
        // Each bind resolves the url in its own job kept on the holder, so `onViewRecycled` can
        // cancel it before the holder is reused. A holder bound again without a recycle cancels
        // its earlier job here.
        holder.job?.cancel()
        holder.job = coroutineScope.launchSafeWithJob {
            val path: String? =
                if (!itemNeedUrlAuth(item)) {
                    getImageUrl(item)
                } else {
                    // If no token can be attached, the plain url is loaded instead. A null url
                    // skips auth and passes null to Glide.
                    getImageUrl(item)?.let { documentUrlHelper.attachAuthTokenTo(it) } ?: getImageUrl(item)
                }
            // Skips the load when the job was cancelled while the url was resolving, so an image
            // cannot land on a recycled holder.
            if (isActive) {
                Glide.with(holder.itemView.context)
                    .load(path)
                    .let { applyGlideOptions(it, holder) }
                    .into(getImageViewTarget(holder))
            }
        }
        // Runs at once, without waiting for the image job.
        onBindChildViewHolder(holder, item, position)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.job?.cancel()
    }

    abstract fun applyGlideOptions(glide: RequestBuilder<Drawable>, holder: ViewHolder): RequestBuilder<Drawable>

    /**
     * Binds the remaining data of the item.
     */
    abstract fun onBindChildViewHolder(holder: ViewHolder, item: T, position: Int)

    /**
     * A item may not need url auth for the image.
     */
    abstract fun itemNeedUrlAuth(item: T): Boolean

    /**
     * Must be the image view where the image will be loaded
     */
    abstract fun getImageViewTarget(viewHolder: ViewHolder): ImageView

    abstract fun getImageUrl(item: T): String?

    class ViewHolder(view: View, var job: Job?) : RecyclerView.ViewHolder(view)
}
