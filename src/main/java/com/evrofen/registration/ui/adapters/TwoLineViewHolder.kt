/*
 * Holds the two text views of the platform's simple_list_item_2 row and fills them. create
 * inflates that row without attaching it, because RecyclerView adds the view itself.
 */
package com.evrofen.registration.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A read-only row of the platform's two-line list item: a title over its details.
 */
class TwoLineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes a layout without text1 fail when the holder is built rather than on the first
     * bind.
     */
    private val title: TextView = view.findViewById(android.R.id.text1)!!
    private val details: TextView = view.findViewById(android.R.id.text2)!!

    fun bind(title: String, details: String) {
        this.title.text = title
        this.details.text = details
    }

    companion object {
        /**
         * Inflating against the parent without attaching gives the row layout parameters that suit
         * the RecyclerView.
         */
        fun create(parent: ViewGroup) = TwoLineViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )
    }
}
