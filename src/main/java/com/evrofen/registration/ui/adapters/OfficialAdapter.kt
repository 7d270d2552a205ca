/*
 * Shows the draft's officials as removable rows. Each update replaces the whole list and redraws
 * every row, and tapping a row's remove control reports that row's position to the callback given
 * at construction.
 */
package com.evrofen.registration.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrofen.registration.data.models.Official

class OfficialAdapter(
    private val onRemoveOfficial: (Int) -> Unit
) : RecyclerView.Adapter<MemberViewHolder>() {

    private var officials: List<Official> = emptyList()

    fun updateOfficials(officials: List<Official>) {
        // The view model hands over the same list object each time, so a copy is kept.
        this.officials = officials.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MemberViewHolder.create(parent)

    /**
     * Every row gets the same callback; MemberViewHolder supplies the row's position when the tap
     * happens, so the adapter builds no lambda per row.
     */
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val official = officials[position]
        holder.bind(
            official.name,
            "${official.position} · ID ${official.idNumber} · ${official.phoneNumber}",
            onRemoveOfficial
        )
    }

    override fun getItemCount() = officials.size
}
