/*
 * Base adapter that wraps each inflated row view in a bare RecyclerView holder, so subclasses need
 * no holder type of their own.
 */
package com.ixvelor.sdk.corev2.components.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose rows need no more than a plain holder over the inflated view.
 */
abstract class SimpleAdapter<T>(dataset: List<T>) : BaseAdapter<T, SimpleAdapter.ViewHolder>(dataset) {

    override fun buildViewHolder(view: View) = ViewHolder(view)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
