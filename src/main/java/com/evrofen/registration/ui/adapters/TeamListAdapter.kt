/*
 * Lists saved teams as read-only two-line rows, with the team name over its location and sync
 * state; each update redraws every row.
 */
package com.evrofen.registration.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrofen.registration.data.models.Team

class TeamListAdapter : RecyclerView.Adapter<TwoLineViewHolder>() {

    private var teams: List<Team> = emptyList()

    fun updateTeams(teams: List<Team>) {
        // Stores the caller's list as it is, without copying, unlike the other adapters.
        this.teams = teams
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TwoLineViewHolder.create(parent)

    override fun onBindViewHolder(holder: TwoLineViewHolder, position: Int) {
        val team = teams[position]
        // For example: "Langata · Sarang'ombe · Kibera · Not synced" for a team not yet sent.
        holder.bind(
            team.name,
            "${team.subCounty} · ${team.ward} · ${team.communityArea} · " + if (team.synced) "Synced" else "Not synced"
        )
    }

    override fun getItemCount() = teams.size
}
