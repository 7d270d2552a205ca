/*
 * Describes one player as a row of the players table, as JSON keyed by the SerializedName names,
 * and as a Parcelable for passing between screens. The id is 0 until Room inserts the row, and
 * teamId is the column the DAO uses to fetch a team's players. Date of birth and gender are kept
 * as plain strings.
 */
package com.evrofen.registration.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "players")
data class Player(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @SerializedName("team_id") val teamId: Long,
    val name: String,
    @SerializedName("id_number") val idNumber: String,
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("date_of_birth") val dateOfBirth: String,
    val gender: String
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Two longs then five strings, in exactly the order the Parcel constructor reads them; a
     * reordering on one side only puts, for example, the phone number into dateOfBirth.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(teamId)
        parcel.writeString(name)
        parcel.writeString(idNumber)
        parcel.writeString(phoneNumber)
        parcel.writeString(dateOfBirth)
        parcel.writeString(gender)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion must be named CREATOR so Android finds the static field when it rebuilds a
     * Player from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Player> {
        override fun createFromParcel(parcel: Parcel): Player = Player(parcel)
        override fun newArray(size: Int): Array<Player?> = arrayOfNulls(size)
    }
}
