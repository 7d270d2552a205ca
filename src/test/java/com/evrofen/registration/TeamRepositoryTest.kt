/*
 * Drives TeamRegistrationViewModel end to end under Robolectric, with the app's Room database and
 * the stub registration server reached over HTTP. Each test fills a view model with a team,
 * players and officials from TestSupport and runs one action through finalState. It then checks
 * the resulting state, the rows stored in the database and the requests the server accepted. setUp
 * empties the database and the draft before every test, but the server keeps its registrations
 * across tests. Connectivity is switched through Robolectric's ConnectivityManager shadow.
 */
package com.evrofen.registration

import android.app.Application
import com.evrofen.registration.TestSupport.freshApp
import com.evrofen.registration.TestSupport.officials
import com.evrofen.registration.TestSupport.players
import com.evrofen.registration.TestSupport.server
import com.evrofen.registration.TestSupport.setOnline
import com.evrofen.registration.TestSupport.team
import com.evrofen.registration.TestSupport.waitUntil
import com.evrofen.registration.data.db.AppDatabase
import com.evrofen.registration.data.models.Team
import com.evrofen.registration.viewmodel.TeamRegistrationViewModel
import com.evrofen.registration.viewmodel.TeamRegistrationViewModel.RegistrationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TeamRegistrationViewModel and TeamRepository as the screens join them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class TeamRepositoryTest {
    private lateinit var app: Application
    /**
     * Looked up on each access from the current app, which setUp replaces before every test.
     */
    private val database get() = AppDatabase.getDatabase(app)

    @Before
    fun setUp() {
        app = freshApp()
    }

    /**
     * A null team leaves the team info unset, which the missing-data case needs. TestSupport
     * yields at most five officials, so an officialCount above 5 gives only 5.
     */
    private fun viewModel(team: Team?, playerCount: Int, officialCount: Int) =
        TeamRegistrationViewModel(app).apply {
            team?.let { setTeamInfo(it) }
            players(playerCount).forEach { addPlayer(it) }
            officials(officialCount).forEach { addOfficial(it) }
        }

    /**
     * The wait ends on any state but Loading. If the state is still null, the wait also ends and
     * the !! then throws. waitUntil itself fails after 10 s.
     */
    private fun TeamRegistrationViewModel.finalState(run: TeamRegistrationViewModel.() -> Unit): RegistrationState {
        run()
        waitUntil { registrationState.value != RegistrationState.Loading }
        return registrationState.value!!
    }

    /**
     * Takes only the first emission of the teams flow as a snapshot, read off the main thread.
     */
    private fun savedTeams() = runBlocking(Dispatchers.IO) { database.teamDao().getAllTeams().first() }

    @Test
    fun registerOnlineSavesSendsAndMarksSynced() {
        // The server outlives single tests, so this count marks where this test's own requests
        // begin.
        val sentBefore = server.registrations.size
        val state = viewModel(team(), 12, 4).finalState { registerTeam() }

        assertEquals(RegistrationState.Success("Team registered and synced successfully!"), state)
        // single also asserts that exactly one team was stored, since setUp emptied the database.
        val saved = savedTeams().single()
        assertEquals("Kibera Stars" to true, saved.name to saved.synced)
        runBlocking(Dispatchers.IO) {
            assertEquals(12, database.playerDao().getPlayersByTeamIdSync(saved.id).size)
            assertEquals(4, database.officialDao().getOfficialsByTeamIdSync(saved.id).size)
        }
        // drop followed by single asserts that this registration sent exactly one request.
        val sent = server.registrations.drop(sentBefore).single()
        assertEquals("Kibera Stars", sent.getAsJsonObject("team").get("name").asString)
        assertEquals(12 to 4, sent.getAsJsonArray("players").size() to sent.getAsJsonArray("officials").size())
    }

    @Test
    fun registerOfflineOrRefusedKeepsTheTeamUnsynced() {
        setOnline(false)
        val offline = viewModel(team("Offline FC"), 11, 4).finalState { registerTeam() }
        assertEquals(RegistrationState.Success("Team registered locally. Will sync when online."), offline)

        setOnline(true)
        // A refusing server answers 404, unlike the offline case. Both cases must still end in a
        // local save.
        TestSupport.withServerRefusing {
            val refused = viewModel(team("Refused FC"), 11, 4).finalState { registerTeam() }
            assertEquals(RegistrationState.Success("Team registered locally. Will sync when online."), refused)
        }
        // Both failed sends leave a stored team whose synced flag is false.
        assertEquals(listOf("Offline FC" to false, "Refused FC" to false), savedTeams().map { it.name to it.synced })
    }

    @Test
    fun syncSendsUnsyncedTeamsOnlyWhenOnline() {
        setOnline(false)
        viewModel(team("First FC"), 11, 4).finalState { registerTeam() }
        viewModel(team("Second FC"), 20, 4).finalState { registerTeam() }
        assertEquals(RegistrationState.Error("No internet connection"), TeamRegistrationViewModel(app).finalState { syncData() })

        setOnline(true)
        val sentBefore = server.registrations.size
        // These view models had nothing added, so the two teams they sync can only come from the
        // database.
        assertEquals(RegistrationState.Success("Synced 2 teams successfully"), TeamRegistrationViewModel(app).finalState { syncData() })
        assertEquals(listOf(true, true), savedTeams().map { it.synced })
        val sent = server.registrations.drop(sentBefore)
        assertEquals(listOf(11, 20), sent.map { it.getAsJsonArray("players").size() })
        // A second sync finds no unsynced team and still reports Success, with a count of 0.
        assertEquals(RegistrationState.Success("Synced 0 teams successfully"), TeamRegistrationViewModel(app).finalState { syncData() })
    }

    @Test
    fun registerRefusesWrongCountsAndMissingData() {
        // The counts sit just outside each limit: 10 players against a minimum of 11, and 3
        // officials against exactly 4. Zero players is reported as missing data, not as a count
        // error.
        val cases = mapOf(
            viewModel(null, 11, 4) to "Please fill all required information",
            viewModel(team(), 0, 4) to "Please fill all required information",
            viewModel(team(), 10, 4) to "Team must have between 11 and 20 players",
            viewModel(team(), 11, 3) to "Team must have exactly 4 officials"
        )
        cases.forEach { (viewModel, message) ->
            assertEquals(RegistrationState.Error(message), viewModel.finalState { registerTeam() })
        }
        // No refused case may leave a stored team.
        assertEquals(emptyList<Team>(), savedTeams())
    }
}
