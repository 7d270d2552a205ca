/*
 * Shows a mixed list of players and officials as read-only two-line rows, choosing each row's text
 * from the item's runtime type; each update replaces the list and redraws every row.
 */
package com.evrofen.registration.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.data.models.Player

/**
 * Lists the players and officials under review, in the order given.
 */
class ConfirmationAdapter : RecyclerView.Adapter<TwoLineViewHolder>() {

    /**
     * Typed as Any so players and officials can share one list in the caller's order.
     */
    private var items: List<Any> = emptyList()

    fun updateItems(items: List<Any>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter before
        // the next update.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        // Only Player and Official items write text into the row.
        when (val item = items[position]) {
            is Player -> holder.bind(
                "Player: ${item.name}",
                "ID ${item.idNumber} · ${item.phoneNumber} · ${item.dateOfBirth} · ${item.gender}"
            )
            is Official -> holder.bind("${item.position}: ${item.name}", "ID ${item.idNumber} · ${item.phoneNumber}")
        }
    }

    override fun getItemCount() = items.size
}
