/*
 * RecyclerView adapter that binds each exercise's title and click handler and leaves image loading
 * to ImageAuthAdapter. It supplies the image URL, whether that URL needs authentication and the
 * target ImageView. The optional federal logo is set on every Glide request as both the
 * placeholder and the error image.
 */
package com.ixvelor.sdk.calendar.eventdetail.exercises.list

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestBuilder
import com.ixvelor.sdk.calendar.R
import com.ixvelor.sdk.corev2.components.list.ImageAuthAdapter
import com.ixvelor.sdk.corev2.utils.DocumentUrlHelper
import com.ixvelor.sdk.model.common.java.Sport
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import kotlinx.coroutines.CoroutineScope

/**
 * Exercise rows: image (the federal logo stands in while loading or when missing) and title.
 */
class ExercisesAdapter(
    dataset: List<Exercise>,
    private val federalLogo: Int?,
    sport: Sport,
    documentUrlHelper: DocumentUrlHelper,
    coroutineScope: CoroutineScope,
    private val onClick: (Exercise) -> Unit
) : ImageAuthAdapter<Exercise>(dataset, documentUrlHelper, coroutineScope) {

    override val idSelector: ((Exercise) -> Any)? = { it.id }

    override fun getLayoutRes(viewType: Int) = R.layout.item_exercise

    override fun applyGlideOptions(glide: RequestBuilder<Drawable>, holder: ViewHolder) =
        federalLogo?.let { glide.placeholder(it).error(it) } ?: glide

    override fun onBindChildViewHolder(holder: ViewHolder, item: Exercise, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvExerciseTitle).text = item.title
        // The listener is set again on every bind, so a recycled row reports the item it was bound
        // to last.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun itemNeedUrlAuth(item: Exercise) = item.needsAuth

    override fun getImageViewTarget(viewHolder: ViewHolder): ImageView = viewHolder.itemView.findViewById(R.id.ivExercise)

    override fun getImageUrl(item: Exercise) = item.imageUrl
}
