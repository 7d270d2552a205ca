package com.evrofen.registration.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrofen.registration.R

/**
 * A row of item_member: a player or an official, with the control that removes it.
 */
class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val tvName: TextView = view.findViewById(R.id.tv_name)!!
    private val tvDetails: TextView = view.findViewById(R.id.tv_details)!!
    private val btnRemove: View = view.findViewById(R.id.btn_remove)!!

    /** onRemove gets the row's position at the time of the tap. */
    fun bind(name: String, details: String, onRemove: (Int) -> Unit) {
        tvName.text = name
        tvDetails.text = details
        btnRemove.setOnClickListener { onRemove(bindingAdapterPosition) }
    }

    companion object {
        fun create(parent: ViewGroup) = MemberViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false)
        )
    }
}
