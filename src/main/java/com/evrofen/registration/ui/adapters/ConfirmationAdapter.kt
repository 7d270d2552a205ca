package com.evrofen.registration.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.data.models.Player

/**
 * Lists the players and officials under review, in the order given, two lines a row.
 */
class ConfirmationAdapter : RecyclerView.Adapter<ConfirmationAdapter.ItemViewHolder>() {

    private var items: List<Any> = emptyList()

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val details: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }

    fun updateItems(items: List<Any>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (val item = items[position]) {
            is Player -> {
                holder.title.text = "Player: ${item.name}"
                holder.details.text = "ID ${item.idNumber} · ${item.phoneNumber} · ${item.dateOfBirth} · ${item.gender}"
            }
            is Official -> {
                holder.title.text = "${item.position}: ${item.name}"
                holder.details.text = "ID ${item.idNumber} · ${item.phoneNumber}"
            }
        }
    }

    override fun getItemCount() = items.size
}
