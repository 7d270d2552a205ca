/*
 * Holds a team registration while it is built on screen: team details, up to 20 players and up to
 * 4 officials, each in LiveData that the UI observes. registerTeam checks the counts and, if they
 * pass, hands everything to the repository in a coroutine. It reports progress and the outcome
 * through registrationState, and syncData reports the repository's sync the same way.
 */
package com.evrofen.registration.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.data.models.Player
import com.evrofen.registration.data.models.Team
import com.evrofen.registration.data.repository.TeamRepository
import kotlinx.coroutines.launch

class TeamRegistrationViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TeamRepository(application)

    private val _registrationState = MutableLiveData<RegistrationState>()
    val registrationState: LiveData<RegistrationState> = _registrationState

    private val _team = MutableLiveData<Team>()
    val team: LiveData<Team> = _team

    private val _players = MutableLiveData<MutableList<Player>>(mutableListOf())
    val players: LiveData<MutableList<Player>> = _players

    private val _officials = MutableLiveData<MutableList<Official>>(mutableListOf())
    val officials: LiveData<MutableList<Official>> = _officials

    /**
     * Loading is set before each repository call and replaced by Success or Error when the call
     * returns.
     */
    sealed class RegistrationState {
        object Loading : RegistrationState()
        data class Success(val message: String) : RegistrationState()
        data class Error(val message: String) : RegistrationState()
    }

    fun setTeamInfo(team: Team) {
        _team.value = team
    }

    fun addPlayer(player: Player) {
        // The list is changed in place and then set back; setValue notifies observers even when
        // the instance is the same, so they receive the changed list.
        val currentPlayers = _players.value ?: mutableListOf()
        // A 21st player is dropped without any state change or error.
        if (currentPlayers.size < 20) {
            currentPlayers.add(player)
            _players.value = currentPlayers
        }
    }

    fun removePlayer(index: Int) {
        val currentPlayers = _players.value ?: mutableListOf()
        // Out-of-range indexes, including negative ones, are ignored.
        if (index in currentPlayers.indices) {
            currentPlayers.removeAt(index)
            _players.value = currentPlayers
        }
    }

    fun addOfficial(official: Official) {
        val currentOfficials = _officials.value ?: mutableListOf()
        // A fifth official is ignored, and registerTeam requires exactly this cap of 4.
        if (currentOfficials.size < 4) {
            currentOfficials.add(official)
            _officials.value = currentOfficials
        }
    }

    fun removeOfficial(index: Int) {
        val currentOfficials = _officials.value ?: mutableListOf()
        if (index in currentOfficials.indices) {
            currentOfficials.removeAt(index)
            _officials.value = currentOfficials
        }
    }

    fun registerTeam() {
        val team = _team.value
        val players = _players.value
        val officials = _officials.value

        // Empty lists are caught here, before the count checks, so a team with no players gets the
        // generic message rather than the 11-to-20 one.
        if (team == null || players.isNullOrEmpty() || officials.isNullOrEmpty()) {
            _registrationState.value = RegistrationState.Error("Please fill all required information")
            return
        }

        // With 10 players this check fails; with 11 through 20 it passes.
        if (players.size < 11 || players.size > 20) {
            _registrationState.value = RegistrationState.Error("Team must have between 11 and 20 players")
            return
        }

        if (officials.size != 4) {
            _registrationState.value = RegistrationState.Error("Team must have exactly 4 officials")
            return
        }

        _registrationState.value = RegistrationState.Loading

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value after this suspending
            // call happens on the main thread, and the coroutine is cancelled if the ViewModel is
            // cleared.
            val result = repository.registerTeam(team, players, officials)

            _registrationState.value = if (result.isSuccess) {
                // A null success value falls back to a fixed message, and so does a failure whose
                // exception has no message.
                RegistrationState.Success(result.getOrNull() ?: "Registration successful")
            } else {
                RegistrationState.Error(result.exceptionOrNull()?.message ?: "Registration failed")
            }
        }
    }

    fun syncData() {
        _registrationState.value = RegistrationState.Loading

        viewModelScope.launch {
            val result = repository.syncUnsyncedTeams()

            _registrationState.value = if (result.isSuccess) {
                RegistrationState.Success(result.getOrNull() ?: "Sync successful")
            } else {
                RegistrationState.Error(result.exceptionOrNull()?.message ?: "Sync failed")
            }
        }
    }
}
