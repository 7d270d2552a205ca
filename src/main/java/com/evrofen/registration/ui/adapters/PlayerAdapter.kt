/*
 * Shows the draft's players as removable rows; each update swaps in a copy of the list and redraws
 * every row, and a row's remove control passes that row's position to the callback given at
 * construction.
 */
package com.evrofen.registration.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrofen.registration.data.models.Player

class PlayerAdapter(
    private val onRemovePlayer: (Int) -> Unit
) : RecyclerView.Adapter<MemberViewHolder>() {

    private var players: List<Player> = emptyList()

    fun updatePlayers(players: List<Player>) {
        // The view model hands over the same list object each time, so a copy is kept.
        this.players = players.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberViewHolder.create(parent)

    /**
     * The callback is shared by all rows, and the holder adds the position current at tap time, so
     * a position bound earlier cannot go stale.
     */
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val player = players[position]
        holder.bind(
            player.name,
            "ID ${player.idNumber} · ${player.phoneNumber} · ${player.dateOfBirth} · ${player.gender}",
            onRemovePlayer
        )
    }

    override fun getItemCount() = players.size
}
