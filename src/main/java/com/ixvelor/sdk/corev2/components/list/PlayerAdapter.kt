/*
 * Binds player rows into one fixed layout, filling the avatar, name and an optional position. The
 * avatar is loaded from a url built from apiUrl and the player id, with a placeholder built from
 * the first and last name. Subclasses give the player fields through the abstract getters, and can
 * add their own content through a stub layout that is inflated once into each new row. Overrides
 * of either onBindViewHolder or onCreateViewHolder must call super so this shared part still runs.
 */
package com.ixvelor.sdk.corev2.components.list

import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.ixvelor.sdk.corev2.R
import com.ixvelor.sdk.corev2.utils.buildPlayerPlaceholder
import com.ixvelor.sdk.corev2.utils.getPlayerDisplayName
import com.ixvelor.sdk.corev2.utils.getPlayerPictureUrl
import com.ixvelor.sdk.corev2.utils.gone
import com.ixvelor.sdk.corev2.utils.visible
import com.ixvelor.sdk.model.common.java.PlayerPosition

/**
 * Adapter for player list items
 */
abstract class PlayerAdapter<T>(dataset: List<T>, protected val apiUrl: String) : SimpleAdapter<T>(dataset) {

    /**
     * Final, so diffing always matches items by player id: two items with the same id count as the
     * same row even if other fields differ.
     */
    final override val idSelector: ((T) -> Any)? = { getPlayerId(it) }

    /**
     * When null, the ViewStub is left uninflated and the row shows only the player views.
     */
    @get:LayoutRes
    abstract val stubLayout: Int?
    abstract val showPlayerPosition: Boolean
    abstract fun getPlayerId(item: T): String
    abstract fun getFirstName(item: T): String
    abstract fun getLastName(item: T): String
    abstract fun getPosition(item: T): PlayerPosition?

    final override fun getLayoutRes(viewType: Int) = R.layout.item_player

    @CallSuper
    override fun onBindViewHolder(holder: ViewHolder, item: T, position: Int) {
        val context = holder.itemView.context
        // Image avatar
        Glide.with(holder.itemView)
            .load(getPlayerPictureUrl(apiUrl, getPlayerId(item)))
            .placeholder(buildPlayerPlaceholder(getFirstName(item), getLastName(item), context))
            .circleCrop()
            .into(holder.itemView.findViewById<ImageView>(R.id.ivPlayer))

        holder.itemView.findViewById<TextView>(R.id.tvPlayerName).text = getPlayerDisplayName(getFirstName(item), getLastName(item))

        val position = getPosition(item)
        if (showPlayerPosition && position != null) {
            holder.itemView.findViewById<TextView>(R.id.tvPosition).visible()
            holder.itemView.findViewById<TextView>(R.id.tvPosition).text = position.translate(context)
        } else {
            // This branch is needed because holders are reused: a row that showed a position
            // before would otherwise keep it when bound to a player without one.
            holder.itemView.findViewById<TextView>(R.id.tvPosition).gone()
        }
    }

    @CallSuper
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // Runs per holder creation rather than per bind, so the stub content is created once and
        // then rebound.
        stubLayout?.let {
            // The resource has to be set before inflate, which can succeed only once per stub;
            // each new holder has its own freshly inflated stub.
            viewHolder.itemView.findViewById<ViewStub>(R.id.layout_stub).layoutResource = it
            viewHolder.itemView.findViewById<ViewStub>(R.id.layout_stub).inflate()
        }
        return viewHolder
    }
}
