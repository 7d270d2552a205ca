/*
 * Persists one in-progress registration (a team, its players and its officials) as Gson JSON
 * strings under three keys in a private SharedPreferences file, and reads them back. Callers get a
 * single shared instance through getInstance. Each save replaces the whole stored value for its
 * key, and clearRegistrationData drops all three keys in one edit.
 */
package com.evrofen.registration.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.data.models.Player
import com.evrofen.registration.data.models.Team

class SharedDataManager private constructor(context: Context) {

    companion object {
        /**
         * Volatile so that a thread which skips the lock in getInstance sees an instance fully
         * built by another thread.
         */
        @Volatile
        private var INSTANCE: SharedDataManager? = null

        fun getInstance(context: Context): SharedDataManager {
            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited; only the application context is kept, so the
                // singleton holds no Activity.
                INSTANCE ?: SharedDataManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("team_registration", Context.MODE_PRIVATE)
    private val gson = Gson()

    // Team data
    fun saveTeam(team: Team) {
        val teamJson = gson.toJson(team)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getTeam right after this sees the new team.
        sharedPreferences.edit().putString("team", teamJson).apply()
    }

    fun getTeam(): Team? {
        val teamJson = sharedPreferences.getString("team", null)
        return if (teamJson != null) {
            gson.fromJson(teamJson, Team::class.java)
        } else null
    }

    // Players data
    fun savePlayers(players: List<Player>) {
        val playersJson = gson.toJson(players)
        sharedPreferences.edit().putString("players", playersJson).apply()
    }

    fun getPlayers(): List<Player> {
        val playersJson = sharedPreferences.getString("players", null)
        return if (playersJson != null) {
            // The TypeToken keeps the Player element type, which erasure would otherwise drop, and
            // without it Gson would build untyped maps instead of Player objects.
            val type = object : TypeToken<List<Player>>() {}.type
            gson.fromJson(playersJson, type)
        } else emptyList()
    }

    // Officials data
    fun saveOfficials(officials: List<Official>) {
        val officialsJson = gson.toJson(officials)
        sharedPreferences.edit().putString("officials", officialsJson).apply()
    }

    fun getOfficials(): List<Official> {
        val officialsJson = sharedPreferences.getString("officials", null)
        return if (officialsJson != null) {
            val type = object : TypeToken<List<Official>>() {}.type
            gson.fromJson(officialsJson, type)
        } else emptyList()
    }

    // Clear all data
    fun clearRegistrationData() {
        sharedPreferences.edit()
            .remove("team")
            .remove("players")
            .remove("officials")
            .apply()
    }
}
