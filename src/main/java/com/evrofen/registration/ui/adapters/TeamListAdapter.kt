package com.evrofen.registration.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrofen.registration.data.models.Team

class TeamListAdapter : RecyclerView.Adapter<TeamListAdapter.TeamViewHolder>() {

    private var teams: List<Team> = emptyList()

    class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val details: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }

    fun updateTeams(teams: List<Team>) {
        this.teams = teams
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TeamViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: TeamViewHolder, position: Int) {
        val team = teams[position]
        holder.name.text = team.name
        holder.details.text = "${team.subCounty} · ${team.ward} · ${team.communityArea} · " +
            if (team.synced) "Synced" else "Not synced"
    }

    override fun getItemCount() = teams.size
}
