/*
 * Saves a team registration, with its players and officials, to the local database first, then
 * tries to send it to the remote API when a Wi-Fi or cellular network is present. Each team row
 * carries a synced flag. registerTeam stores it as false and sets it to true only when the
 * response is successful and its body reports success. syncUnsyncedTeams later resends every team
 * still marked false. Both suspend functions run on the IO dispatcher and return any thrown
 * exception as a failed Result instead of rethrowing it.
 */
package com.evrofen.registration.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.evrofen.registration.data.api.ApiClient
import com.evrofen.registration.data.api.ApiService
import com.evrofen.registration.data.db.AppDatabase
import com.evrofen.registration.data.db.OfficialDao
import com.evrofen.registration.data.db.PlayerDao
import com.evrofen.registration.data.db.TeamDao
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.data.models.Player
import com.evrofen.registration.data.models.RegistrationRequest
import com.evrofen.registration.data.models.Team
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeamRepository(private val context: Context) {
    
    private val database = AppDatabase.getDatabase(context)
    private val teamDao = database.teamDao()
    private val playerDao = database.playerDao()
    private val officialDao = database.officialDao()
    private val apiService = ApiClient.apiService
    
    /**
     * Each read wraps the DAO's flow in a new LiveData, so callers should keep one instance rather
     * than reading the property repeatedly.
     */
    val allTeams: LiveData<List<Team>>
        get() = teamDao.getAllTeams().asLiveData()
    
    suspend fun registerTeam(
        team: Team,
        players: List<Player>,
        officials: List<Official>
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            // Save to local database
            val teamId = teamDao.insertTeam(team.copy(synced = false))
            // The generated row id from the insert becomes the foreign key below. If the insert
            // returns 7, every player and official is stored with teamId 7.
            val teamWithId = team.copy(id = teamId)
            
            // Save players and officials with team ID
            val playersWithTeamId = players.map { it.copy(teamId = teamId) }
            val officialsWithTeamId = officials.map { it.copy(teamId = teamId) }
            
            playerDao.insertPlayers(playersWithTeamId)
            officialDao.insertOfficials(officialsWithTeamId)
            
            // Try to sync with API if network is available
            if (isNetworkAvailable()) {
                // Record ids are zeroed so local row ids are not sent as the server's ids. The
                // teamId on players and officials still holds the local team id.
                val registrationRequest = RegistrationRequest(
                    team = teamWithId.copy(id = 0),
                    players = playersWithTeamId.map { it.copy(id = 0) },
                    officials = officialsWithTeamId.map { it.copy(id = 0) }
                )
                
                val response = apiService.registerTeam(registrationRequest)
                if (response.isSuccessful) {
                    // A null body or success=false skips the early return and ends at the
                    // locally-saved message.
                    response.body()?.let { registrationResponse ->
                        if (registrationResponse.success) {
                            // Update local team as synced
                            teamDao.updateTeam(teamWithId.copy(synced = true))
                            return@withContext Result.success("Team registered and synced successfully!")
                        }
                    }
                }
            }
            
            // No network, an HTTP error, a null body or success=false all land here; the row stays
            // synced=false, so syncUnsyncedTeams resends it.
            Result.success("Team registered locally. Will sync when online.")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * With no network this fails at once without touching the database. Otherwise every team still
     * unsynced is resent with the players and officials stored under its id.
     */
    suspend fun syncUnsyncedTeams(): Result<String> = withContext(Dispatchers.IO) {
        try {
            if (!isNetworkAvailable()) {
                return@withContext Result.failure(Exception("No internet connection"))
            }
            
            val unsyncedTeams = teamDao.getUnsyncedTeams()
            // Counts only teams the server accepted. A rejected team keeps synced=false and is
            // retried on the next call, so three pending teams can give "Synced 2 teams
            // successfully". An exception stops the loop, but teams already updated stay synced.
            var syncedCount = 0
            
            for (team in unsyncedTeams) {
                val players = playerDao.getPlayersByTeamIdSync(team.id)
                val officials = officialDao.getOfficialsByTeamIdSync(team.id)
                
                val registrationRequest = RegistrationRequest(
                    team = team.copy(id = 0),
                    players = players.map { it.copy(id = 0) },
                    officials = officials.map { it.copy(id = 0) }
                )
                
                val response = apiService.registerTeam(registrationRequest)
                if (response.isSuccessful) {
                    response.body()?.let { registrationResponse ->
                        if (registrationResponse.success) {
                            // The team came from the database with its real id, so this update
                            // targets its existing row.
                            teamDao.updateTeam(team.copy(synced = true))
                            syncedCount++
                        }
                    }
                }
            }
            
            Result.success("Synced $syncedCount teams successfully")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Checks transport type, not real reachability, so the API call can still fail and end in the
     * callers' catch. On API 23 and above, a network without a Wi-Fi or cellular transport counts
     * as unavailable. Below that, the deprecated NetworkInfo connected flag decides.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
    }
}
