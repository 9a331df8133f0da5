/*
 * An adapter delegate that renders an empty Space for an item and logs that item when it is bound.
 */
package com.renneza.ui

import android.util.Log
import android.view.ViewGroup
import android.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class FallbackAdapterDelegate<T : Any> : AdapterDelegate<List<T>>() {
    /**
     * Returning false for every position means type matching never selects this delegate.
     */
    override fun isForViewType(items: List<T>, position: Int): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FallbackViewHolder(Space(parent.context))
    }

    override fun onBindViewHolder(items: List<T>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        Log.wtf("Fallback", "fallback delegate unknown item=" + items.getOrNull(position))
    }

    class FallbackViewHolder(itemView: Space) : RecyclerView.ViewHolder(itemView)

}
