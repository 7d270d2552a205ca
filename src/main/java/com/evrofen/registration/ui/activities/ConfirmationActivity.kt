/*
 * Shows the stored team with its players and officials for a last check, then submits them through
 * TeamRegistrationViewModel. onCreate copies what SharedDataManager holds into the view model,
 * fills the summary views and list from that same stored data, and watches registrationState.
 * Confirm calls registerTeam. Loading locks the button, Success clears the stored data and returns
 * to MainActivity, and Error re-enables the button and shows a snackbar.
 */
package com.evrofen.registration.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.evrofen.registration.databinding.ActivityConfirmationBinding
import com.evrofen.registration.ui.adapters.ConfirmationAdapter
import com.evrofen.registration.utils.SharedDataManager
import com.evrofen.registration.viewmodel.TeamRegistrationViewModel

class ConfirmationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConfirmationBinding
    private lateinit var viewModel: TeamRegistrationViewModel
    private lateinit var confirmationAdapter: ConfirmationAdapter
    private lateinit var sharedDataManager: SharedDataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize shared data manager
        sharedDataManager = SharedDataManager.getInstance(this)

        // Scoped to this activity, so the same view model and its lists survive a rotation;
        // loadAllData relies on this to avoid duplicates.
        viewModel = ViewModelProvider(this)[TeamRegistrationViewModel::class.java]

        setupUI()
        // Must run before displayConfirmationData, which calls the lateinit confirmationAdapter.
        setupRecyclerView()
        loadAllData()
        observeViewModel()
        displayConfirmationData()
    }

    /**
     * Copies the stored team, players and officials into the view model so registerTeam can submit
     * them. If no team is stored, the team info is left unset. A view model retained through
     * rotation already holds the lists, so they are not added again.
     */
    private fun loadAllData() {
        // Load team data
        val team = sharedDataManager.getTeam()
        // With no stored team, setTeamInfo is skipped, and registerTeam then runs with whatever
        // team info the view model already has.
        team?.let { viewModel.setTeamInfo(it) }

        // Load players
        val players = if (viewModel.players.value.isNullOrEmpty()) sharedDataManager.getPlayers() else emptyList()
        // Takes the stored list only when the view model's list is null or empty. Three stored
        // players and an empty view model give three addPlayer calls; a retained list of three
        // gives none.
        players.forEach { viewModel.addPlayer(it) }

        // Load officials
        val officials = if (viewModel.officials.value.isNullOrEmpty()) sharedDataManager.getOfficials() else emptyList()
        officials.forEach { viewModel.addOfficial(it) }
    }

    private fun setupUI() {
        binding.btnConfirm.setOnClickListener {
            // Submission runs in the view model, and its outcome arrives through
            // registrationState, which observeViewModel handles.
            viewModel.registerTeam()
        }

        binding.btnBack.setOnClickListener {
            // Leaves the stored registration data untouched, so the previous screen can still edit
            // it.
            finish()
        }
    }

    private fun setupRecyclerView() {
        confirmationAdapter = ConfirmationAdapter()
        binding.rvConfirmation.apply {
            layoutManager = LinearLayoutManager(this@ConfirmationActivity)
            adapter = confirmationAdapter
        }
    }

    /**
     * Builds the summary from SharedDataManager, not from the view model, so it shows the stored
     * data even after a rotation.
     */
    private fun displayConfirmationData() {
        val team = sharedDataManager.getTeam()
        val players = sharedDataManager.getPlayers()
        val officials = sharedDataManager.getOfficials()

        team?.let {
            binding.tvTeamName.text = it.name
            binding.tvSubCounty.text = it.subCounty
            binding.tvWard.text = it.ward
            binding.tvCommunityArea.text = it.communityArea
        }

        // Counts come straight from the stored lists. For example, 11 players and 2 officials read
        // "11 Players" and "2 Officials".
        binding.tvPlayerCount.text = "${players.size} Players"
        binding.tvOfficialCount.text = "${officials.size} Officials"

        // One mixed list with all players first, then all officials, so the adapter receives both
        // kinds as Any.
        val allItems = mutableListOf<Any>()
        allItems.addAll(players)
        allItems.addAll(officials)
        confirmationAdapter.updateItems(allItems)
    }

    private fun observeViewModel() {
        // Tied to this activity's lifecycle, so updates arrive only while it is started and stop
        // when it is destroyed.
        viewModel.registrationState.observe(this) { state ->
            when (state) {
                is TeamRegistrationViewModel.RegistrationState.Loading -> {
                    // Disabling confirm while a request runs keeps a second tap from submitting
                    // the team twice.
                    binding.btnConfirm.isEnabled = false
                    binding.btnConfirm.text = "Registering..."
                    binding.progressBar.visibility = View.VISIBLE
                }
                is TeamRegistrationViewModel.RegistrationState.Success -> {
                    binding.btnConfirm.isEnabled = true
                    binding.btnConfirm.text = "Confirm Registration"
                    binding.progressBar.visibility = View.GONE

                    // Clear all data after successful registration
                    sharedDataManager.clearRegistrationData()

                    // A toast, because this screen finishes at once and would take a snackbar with it.
                    Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()

                    // Navigate back to main activity
                    val intent = Intent(this, MainActivity::class.java)
                    // CLEAR_TOP removes any activities above an existing MainActivity in the task,
                    // so the finished flow cannot be reached again with Back.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    // Closes this screen as well, in case it was not cleared from the stack.
                    finish()
                }
                is TeamRegistrationViewModel.RegistrationState.Error -> {
                    // Restores the button so the user can retry. The stored data is kept, so a
                    // retry submits the same team.
                    binding.btnConfirm.isEnabled = true
                    binding.btnConfirm.text = "Confirm Registration"
                    binding.progressBar.visibility = View.GONE

                    Snackbar.make(binding.root, "Error: ${state.message}", Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
