/*
 * Base for list adapters that keep the current items in dataset and turn them into rows.
 * Subclasses give the layout for each view type, build the holder from the inflated view and bind
 * one item, looked up by position. updateDatasetSync swaps the list and redraws every row, while
 * updateDataset diffs old against new and sends only the changes.
 */
package com.ixvelor.sdk.corev2.components.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixvelor.sdk.corev2.utils.calculateNoIdDiff
import com.ixvelor.sdk.corev2.utils.calculateSimpleDiff

abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder>(
    var dataset: List<T>
) : RecyclerView.Adapter<VH>() {

    override fun getItemCount(): Int {
        return dataset.size
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, dataset[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val layoutId = getLayoutRes(viewType)
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself and the
        // parent is only used for layout params.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return buildViewHolder(view)
    }

    abstract fun getLayoutRes(viewType: Int): Int

    abstract fun onBindViewHolder(holder: VH, item: T, position: Int)

    abstract val idSelector: ((T) -> Any)?

    abstract fun buildViewHolder(view: View): VH

    fun updateDatasetSync(newDataset: List<T>) {
        dataset = newDataset
        notifyDataSetChanged()
    }

    /**
     * Uses the id based diff when an id selector is available and it gives a result,
     * otherwise falls back to a diff without ids.
     */
    open suspend fun updateDataset(newDataset: List<T>) {
        // The diff must be computed while dataset still holds the old list.
        val newDiffResult: DiffUtil.DiffResult = idSelector?.let { calculateSimpleDiff(dataset, newDataset, it) }
            ?: calculateNoIdDiff(dataset, newDataset)
        // Set before dispatch, because the change notifications make the view read item count and
        // bind rows from dataset.
        dataset = newDataset
        newDiffResult.dispatchUpdatesTo(this)
    }
}
