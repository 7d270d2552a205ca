/*
 * Holds one team's details as a Room row in the teams table. Gson maps the snake_case JSON keys to
 * these fields. The class is Parcelable so it can travel between screens. The parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.evrofen.registration.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "teams")
data class Team(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    @SerializedName("sub_county") val subCounty: String,
    val ward: String,
    @SerializedName("community_area") val communityArea: String,
    val status: String = "pending",
    @SerializedName("created_at") val createdAt: String? = null,
    val synced: Boolean = false
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, so any field added must go in both
     * places. The !! reads throw if a non-null field arrived as null; createdAt alone may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(subCounty)
        parcel.writeString(ward)
        parcel.writeString(communityArea)
        parcel.writeString(status)
        parcel.writeString(createdAt)
        // Parcel has no boolean writer used here, so synced travels as 1 or 0 and is read back as
        // nonzero meaning true.
        parcel.writeInt(if (synced) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR, so the companion object must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team = Team(parcel)
        override fun newArray(size: Int): Array<Team?> = arrayOfNulls(size)
    }
}
