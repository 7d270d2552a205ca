/*
 * Gson-mapped server reply to a team registration, giving success, team id and registration
 * number.
 */
package com.evrofen.registration.data.models

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(
    val success: Boolean,
    @SerializedName("team_id") val teamId: Long,
    @SerializedName("registration_number") val registrationNumber: String
)
