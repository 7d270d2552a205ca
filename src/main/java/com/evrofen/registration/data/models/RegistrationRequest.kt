package com.evrofen.registration.data.models

/**
 * The body of one registration sent to the server: the team with its players and officials.
 */
data class RegistrationRequest(
    val team: Team,
    val players: List<Player>,
    val officials: List<Official>
)
