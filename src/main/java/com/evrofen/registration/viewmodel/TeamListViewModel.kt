/*
 * Exposes the repository's team list as LiveData for a screen to observe, with no filtering or
 * state of its own.
 */
package com.evrofen.registration.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.evrofen.registration.data.models.Team
import com.evrofen.registration.data.repository.TeamRepository

class TeamListViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TeamRepository(application)
    val teams: LiveData<List<Team>> = repository.allTeams
}
