/*
 * Runs the app's screens under Robolectric, driving views with clicks and typed text and then
 * checking what is shown, which screen is started next, what the draft store holds, what Room
 * saved and what the server object from TestSupport received. setUp gives each test a new app from
 * freshApp, and TestSupport supplies the sample team, players and officials, stored drafts, the
 * network switch and waitUntil, which polls a condition. The private extensions give short ways to
 * find a view by id, click it and let posted work run, read text or an error, list the laid-out
 * rows and see the next started activity.
 */
package com.evrofen.registration

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrofen.registration.TestSupport.freshApp
import com.evrofen.registration.TestSupport.idle
import com.evrofen.registration.TestSupport.players
import com.evrofen.registration.TestSupport.server
import com.evrofen.registration.TestSupport.setOnline
import com.evrofen.registration.TestSupport.storeDraft
import com.evrofen.registration.TestSupport.team
import com.evrofen.registration.TestSupport.waitUntil
import com.evrofen.registration.data.db.AppDatabase
import com.evrofen.registration.data.repository.TeamRepository
import com.evrofen.registration.ui.activities.ConfirmationActivity
import com.evrofen.registration.ui.activities.MainActivity
import com.evrofen.registration.ui.activities.OfficialRegistrationActivity
import com.evrofen.registration.ui.activities.PlayerRegistrationActivity
import com.evrofen.registration.ui.activities.TeamListActivity
import com.evrofen.registration.ui.activities.TeamRegistrationActivity
import com.evrofen.registration.stubs.AppStart
import com.evrofen.registration.utils.SharedDataManager
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Each job driven through its screens as a user does. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private lateinit var app: Application
    /**
     * A getter rather than a stored value, so each use fetches the draft store for the app set up
     * for this test.
     */
    private val draft get() = SharedDataManager.getInstance(app)

    @Before
    fun setUp() {
        app = freshApp()
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its views exist when
     * it is returned.
     */
    private fun <T : Activity> launch(activityClass: Class<T>): T = Robolectric.buildActivity(activityClass).setup().get()

    /**
     * The !! makes a missing id fail at the lookup itself rather than in a later assertion.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!
    private fun Activity.texts() = AppStart.visibleTexts(window.decorView)
    /**
     * Runs idle after the click so work the click posted, such as opening a dialog or showing a
     * toast, is done before the next check.
     */
    private fun Activity.click(id: Int) = view<View>(id).performClick().also { idle() }
    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()
    private fun Activity.error(id: Int) = view<TextInputLayout>(id).error?.toString()
    /**
     * Takes the next started activity off Robolectric's queue, so each call consumes one start;
     * null means no screen was started.
     */
    private fun Activity.nextScreen() = shadowOf(this).nextStartedActivity?.component?.className
    /**
     * Returns only the rows the RecyclerView has laid out as children, not every adapter item,
     * which is why a test scrolls before it looks for a later row.
     */
    private fun Activity.rows(id: Int) = view<RecyclerView>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** Opens the add dialog with the floating button unless one is open, and fills it; dateFromPicker picks the picker's default date. */
    private fun FragmentActivity.fillDialog(fab: Int, tag: String, fields: Map<Int, String>, spinner: Pair<Int, Int>, dateFromPicker: Boolean = false): View {
        // Looks the dialog up by tag first, so one kept across activity recreation is reused
        // rather than a second one opened.
        if (supportFragmentManager.findFragmentByTag(tag) == null) click(fab)
        val view = supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        fields.forEach { (id, value) -> view.view<TextView>(id).text = value }
        view.view<Spinner>(spinner.first).setSelection(spinner.second)
        // Taps the date field, then presses the positive button of the newest dialog, the date
        // picker; the player test expects that default to be 25 years before today.
        if (dateFromPicker) {
            view.view<View>(R.id.et_date_of_birth).performClick()
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        return view
    }

    @Test
    fun mainMenuOpensItsScreens() {
        val main = launch(MainActivity::class.java)
        // The menu must show all three button labels before any click.
        assertTrue(main.texts().containsAll(listOf("New Registration", "View Teams", "Sync Data")))
        // Each click starts one screen, and nextScreen consumes it, so the two checks read the
        // starts in order.
        main.click(R.id.btn_new_registration)
        assertEquals(TeamRegistrationActivity::class.java.name, main.nextScreen())
        main.click(R.id.btn_view_teams)
        assertEquals(TeamListActivity::class.java.name, main.nextScreen())
    }

    @Test
    fun teamDetailsAreCheckedStoredAndPrefilled() {
        val form = launch(TeamRegistrationActivity::class.java)
        // "AB" is one character short of the three-character minimum, and the other three fields
        // are left empty, so all four layouts show their errors.
        form.view<TextView>(R.id.et_team_name).text = "AB"
        form.click(R.id.btn_next)
        assertEquals(
            listOf("Team name must be at least 3 characters", "Sub county is required", "Ward is required", "Community area is required"),
            listOf(R.id.til_team_name, R.id.til_sub_county, R.id.til_ward, R.id.til_community_area).map { form.error(it) }
        )
        // Validation failed, so no screen was started.
        assertNull(form.nextScreen())

        mapOf(R.id.et_team_name to "Kibera Stars", R.id.et_sub_county to "Langata", R.id.et_ward to "Sarang'ombe", R.id.et_community_area to "Kibera")
            .forEach { (id, value) -> form.view<TextView>(id).text = value }
        form.click(R.id.btn_next)
        assertNull(form.error(R.id.til_team_name))
        assertEquals(PlayerRegistrationActivity::class.java.name, form.nextScreen())
        // The draft team must equal TestSupport's team(), so the values typed above have to match
        // that fixture.
        assertEquals(team(), draft.getTeam())
        // A fresh form reads the draft back and starts with the saved name filled in.
        assertEquals("Kibera Stars", launch(TeamRegistrationActivity::class.java).text(R.id.et_team_name))
    }

    @Test
    fun playersAreAddedRemovedStoredAndNextNeedsEleven() {
        // Eleven stored players sit exactly at the minimum, so removing one makes Next fail.
        draft.savePlayers(players(11))
        val screen = launch(PlayerRegistrationActivity::class.java)
        assertEquals("Players: 11/20", screen.text(R.id.tv_player_count))
        // Removes the last laid-out row; the count is polled with waitUntil rather than checked at
        // once.
        screen.rows(R.id.rv_players).last().view<View>(R.id.btn_remove).performClick()
        waitUntil { screen.text(R.id.tv_player_count) == "Players: 10/20" }
        screen.click(R.id.btn_next)
        assertTrue(screen.texts().contains("Minimum 11 players required"))
        assertNull(screen.nextScreen())

        // "0712" has 4 digits, below the 10 the dialog requires, so the first Add is refused and
        // the dialog stays open for the corrected number.
        val fields = mapOf(R.id.et_name to "John Otieno", R.id.et_id_number to "12345678", R.id.et_phone to "0712")
        val dialog = screen.fillDialog(R.id.fab_add_player, "AddPlayerDialog", fields, R.id.spinner_gender to 1, dateFromPicker = true)
        dialog.view<View>(R.id.btn_add).performClick()
        assertEquals("Phone number must be at least 10 digits", dialog.view<TextInputLayout>(R.id.til_phone).error)
        dialog.view<TextView>(R.id.et_phone).text = "0712345678"
        dialog.view<View>(R.id.btn_add).performClick()
        waitUntil { screen.text(R.id.tv_player_count) == "Players: 11/20" }

        // Index 10 is the eleventh row; scrolling lays it out so its text becomes visible.
        screen.view<RecyclerView>(R.id.rv_players).scrollToPosition(10)
        waitUntil { screen.texts().contains("John Otieno") }
        val added = draft.getPlayers().last()
        // The date of birth is the picker's default, 25 years ago, and "male" comes from spinner
        // index 1.
        assertEquals(listOf("John Otieno", LocalDate.now().minusYears(25).toString(), "male"), listOf(added.name, added.dateOfBirth, added.gender))
        screen.click(R.id.btn_next)
        assertEquals(OfficialRegistrationActivity::class.java.name, screen.nextScreen())
    }

    @Test
    fun playersStopAtTwenty() {
        // Twenty stored players, the maximum, so the add button shows a message and opens no
        // dialog.
        draft.savePlayers(players(20))
        val screen = launch(PlayerRegistrationActivity::class.java)
        screen.click(R.id.fab_add_player)
        assertTrue(screen.texts().contains("Maximum 20 players allowed"))
        assertNull(screen.supportFragmentManager.findFragmentByTag("AddPlayerDialog"))
    }

    @Test
    fun officialsAreAddedUpToFourAndNextNeedsFour() {
        // Three officials is one short of the required four, so Next is refused.
        storeDraft(app, players = 11, officials = 3)
        val screen = launch(OfficialRegistrationActivity::class.java)
        screen.click(R.id.btn_next)
        assertTrue(screen.texts().contains("Exactly 4 officials required"))

        val fields = mapOf(R.id.et_name to "Mary Akinyi", R.id.et_id_number to "23456789", R.id.et_phone to "0722333444")
        val dialog = screen.fillDialog(R.id.fab_add_official, "AddOfficialDialog", fields, R.id.spinner_position to 0)
        // After this Add the count is still 3/4, so the entry with position index 0 is not added;
        // the same dialog, with index 5, then adds one.
        dialog.view<View>(R.id.btn_add).performClick()
        idle()
        assertEquals("Officials: 3/4", screen.text(R.id.tv_official_count))
        dialog.view<Spinner>(R.id.spinner_position).setSelection(5)
        dialog.view<View>(R.id.btn_add).performClick()
        waitUntil { screen.text(R.id.tv_official_count) == "Officials: 4/4" }
        // Spinner index 5 gives the position Doctor.
        assertEquals("Doctor" to "Mary Akinyi", draft.getOfficials().last().let { it.position to it.name })

        // At 4/4 the add button shows the limit message instead of a dialog.
        screen.click(R.id.fab_add_official)
        assertTrue(screen.texts().contains("Maximum 4 officials allowed"))
        // Removing the first row leaves the newly added official last, with three in all.
        screen.rows(R.id.rv_officials).first().view<View>(R.id.btn_remove).performClick()
        waitUntil { screen.text(R.id.tv_official_count) == "Officials: 3/4" }
        assertEquals(3 to "Mary Akinyi", draft.getOfficials().let { it.size to it.last().name })
        // Stores a complete four-official draft and opens a new screen, so Next can move on to
        // confirmation.
        storeDraft(app, players = 11, officials = 4)
        launch(OfficialRegistrationActivity::class.java).apply {
            click(R.id.btn_next)
            assertEquals(ConfirmationActivity::class.java.name, nextScreen())
        }
    }

    @Test
    fun rotationKeepsTheDraftOnceAndTheOpenAddDialogs() {
        storeDraft(app, players = 11, officials = 3)
        val playerScreen = Robolectric.buildActivity(PlayerRegistrationActivity::class.java).setup()
        playerScreen.get().click(R.id.fab_add_player)
        val players = playerScreen.recreate().get()
        // Still 11 after recreation, so the draft was not appended a second time.
        assertEquals("Players: 11/20", players.text(R.id.tv_player_count))
        // The date is typed straight into the field rather than picked.
        val player = mapOf(R.id.et_name to "John Otieno", R.id.et_id_number to "12345678", R.id.et_phone to "0712345678", R.id.et_date_of_birth to LocalDate.now().minusYears(25).toString())
        players.fillDialog(R.id.fab_add_player, "AddPlayerDialog", player, R.id.spinner_gender to 1).view<View>(R.id.btn_add).performClick()
        waitUntil { players.text(R.id.tv_player_count) == "Players: 12/20" }

        val officialScreen = Robolectric.buildActivity(OfficialRegistrationActivity::class.java).setup()
        officialScreen.get().click(R.id.fab_add_official)
        val officials = officialScreen.recreate().get()
        assertEquals("Officials: 3/4", officials.text(R.id.tv_official_count))
        val official = mapOf(R.id.et_name to "Mary Akinyi", R.id.et_id_number to "23456789", R.id.et_phone to "0722333444")
        officials.fillDialog(R.id.fab_add_official, "AddOfficialDialog", official, R.id.spinner_position to 5).view<View>(R.id.btn_add).performClick()
        waitUntil { officials.text(R.id.tv_official_count) == "Officials: 4/4" }
        // 12 = 11 + 1 and 4 = 3 + 1: each screen added exactly one member across recreation.
        assertEquals(12 to 4, draft.getPlayers().size to draft.getOfficials().size)

        // The confirmation screen is recreated before confirming, and the last registration the
        // server received must still carry 12 players and 4 officials.
        val confirmation = Robolectric.buildActivity(ConfirmationActivity::class.java).setup().recreate().get()
        confirmation.click(R.id.btn_confirm)
        waitUntil { confirmation.isFinishing }
        assertEquals(12 to 4, server.registrations.last().let { it.getAsJsonArray("players").size() to it.getAsJsonArray("officials").size() })
    }

    @Test
    fun confirmationShowsTheDraftAndRegistersIt() {
        storeDraft(app, players = 12, officials = 4)
        // Counted beforehand, so the final check proves that exactly one more registration reached
        // the server.
        val sentBefore = server.registrations.size
        val screen = launch(ConfirmationActivity::class.java)
        assertEquals(
            listOf("Kibera Stars", "Langata", "Sarang'ombe", "Kibera", "12 Players", "4 Officials"),
            listOf(R.id.tv_team_name, R.id.tv_sub_county, R.id.tv_ward, R.id.tv_community_area, R.id.tv_player_count, R.id.tv_official_count).map { screen.text(it) }
        )
        val list = screen.view<RecyclerView>(R.id.rv_confirmation)
        // 16 = 12 players + 4 officials, all in one list.
        assertEquals(16, list.adapter!!.itemCount)
        // The name from players(1) must appear as a visible row with its "Player: " prefix.
        assertTrue(screen.texts().contains("Player: ${players(1).single().name}"))

        screen.click(R.id.btn_confirm)
        // The screen finishes once registration is done, so waitUntil polls for that.
        waitUntil { screen.isFinishing }
        assertEquals("Team registered and synced successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, screen.nextScreen())
        // A successful registration clears the draft team.
        assertNull(draft.getTeam())
        // first() takes one emission of the teams Flow, which holds the rows saved so far.
        val saved = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(app).teamDao().getAllTeams().first() }
        // Exactly one team saved, and marked synced because the server accepted it.
        assertEquals(listOf("Kibera Stars" to true), saved.map { it.name to it.synced })
        assertEquals(sentBefore + 1, server.registrations.size)
    }

    @Test
    fun confirmationWithoutATeamShowsTheError() {
        // No draft is stored, so confirming shows the error and the button keeps its label.
        val screen = launch(ConfirmationActivity::class.java)
        screen.click(R.id.btn_confirm)
        assertTrue(screen.texts().contains("Error: Please fill all required information"))
        assertEquals("Confirm Registration", screen.text(R.id.btn_confirm))
    }

    /**
     * Registers each team through the repository with the network off, so it is saved locally
     * without reaching the server, then turns the network back on.
     */
    private fun registerOffline(vararg names: String) {
        setOnline(false)
        names.forEach { runBlocking { TeamRepository(app).registerTeam(team(it), players(11), TestSupport.officials(4)) } }
        setOnline(true)
    }

    @Test
    fun teamListShowsEveryTeamWithTheCount() {
        registerOffline("Kibera Stars", "Mathare United")
        val screen = launch(TeamListActivity::class.java)
        // Polled, as the list fills only when the teams Flow emits.
        waitUntil { screen.text(R.id.tv_team_count) == "Total Teams: 2" }
        assertTrue(screen.texts().containsAll(listOf("Kibera Stars", "Mathare United")))
    }

    @Test
    fun syncDataReportsOfflineThenSendsTheSavedTeams() {
        registerOffline("Kibera Stars")
        val main = launch(MainActivity::class.java)
        // The network is off again after launch, so the first sync finds no connection and the
        // team saved earlier is left for the second attempt.
        setOnline(false)
        main.click(R.id.btn_sync)
        waitUntil { main.texts().contains("No internet connection") }
        setOnline(true)
        main.click(R.id.btn_sync)
        waitUntil { main.texts().contains("Synced 1 teams successfully") }
        // After syncing, the button is back to its normal label.
        assertEquals("Sync Data", main.text(R.id.btn_sync))
    }
}
