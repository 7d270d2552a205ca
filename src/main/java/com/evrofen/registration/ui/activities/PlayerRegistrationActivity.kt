/*
 * Collects a team's players before moving on to official registration. onCreate wires the add,
 * next and back buttons, the player list and a LiveData observer, then seeds the view model from
 * SharedDataManager. Each list the observer receives redraws the rows and count and is written
 * back through SharedDataManager, which loadExistingData reads on a later start.
 */
package com.evrofen.registration.ui.activities

import android.content.Intent
import android.os.Bundle
import com.google.android.material.snackbar.Snackbar
import com.evrofen.registration.data.models.Player
import com.evrofen.registration.databinding.ActivityPlayerRegistrationBinding
import com.evrofen.registration.ui.adapters.PlayerAdapter
import com.evrofen.registration.ui.dialogs.AddPlayerDialog
import com.evrofen.registration.utils.SharedDataManager
import com.evrofen.registration.viewmodel.TeamRegistrationViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

class PlayerRegistrationActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityPlayerRegistrationBinding
    private lateinit var viewModel: TeamRegistrationViewModel
    private lateinit var playerAdapter: PlayerAdapter
    private lateinit var sharedDataManager: SharedDataManager
    // The dialog's player is stored with its team id reset to 0
    private val onPlayerAdded: (Player) -> Unit = { player -> viewModel.addPlayer(player.copy(teamId = 0L)) }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        sharedDataManager = SharedDataManager.getInstance(this)
        viewModel = ViewModelProvider(this)[TeamRegistrationViewModel::class.java]
        
        // setupRecyclerView must run before observeViewModel because the observer calls
        // playerAdapter, a lateinit field that throws if read before assignment.
        setupUI()
        setupRecyclerView()
        observeViewModel()
        loadExistingData()
        // A dialog restored after rotation gets its callback back.
        (supportFragmentManager.findFragmentByTag("AddPlayerDialog") as? AddPlayerDialog)
            ?.onPlayerAdded = onPlayerAdded
    }
    
    private fun setupUI() {
        binding.fabAddPlayer.setOnClickListener {
            val currentPlayers = viewModel.players.value
            // Elvis binds tighter than >=, so a null list counts as 0 players; 19 players still
            // opens the dialog, 20 shows the snackbar instead.
            if (currentPlayers?.size ?: 0 >= 20) {
                Snackbar.make(binding.root, "Maximum 20 players allowed", Snackbar.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            
            AddPlayerDialog(onPlayerAdded).show(supportFragmentManager, "AddPlayerDialog")
        }
        
        binding.btnNext.setOnClickListener {
            val players = viewModel.players.value
            // Same null-as-zero rule: a list of 10 shows the snackbar, while 11 opens
            // OfficialRegistrationActivity.
            if (players?.size ?: 0 < 11) {
                Snackbar.make(binding.root, "Minimum 11 players required", Snackbar.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            
            startActivity(Intent(this, OfficialRegistrationActivity::class.java))
        }
        
        binding.btnBack.setOnClickListener {
            finish()
        }
    }
    
    private fun setupRecyclerView() {
        // The adapter reports a row position that goes straight to removePlayer, so row order has
        // to match the order of the view model's list.
        playerAdapter = PlayerAdapter { position ->
            viewModel.removePlayer(position)
        }
        
        binding.rvPlayers.apply {
            layoutManager = LinearLayoutManager(this@PlayerRegistrationActivity)
            adapter = playerAdapter
        }
    }
    
    private fun loadExistingData() {
        val team = sharedDataManager.getTeam()
        // A stored team is handed to the view model; a null team leaves the team info untouched.
        team?.let { viewModel.setTeamInfo(it) }
        
        // After rotation the retained view model already holds the players.
        val existingPlayers = if (viewModel.players.value.isNullOrEmpty()) sharedDataManager.getPlayers() else emptyList()
        // Stored players are replayed through addPlayer in order and unchanged, unlike dialog
        // players, whose team id is reset.
        existingPlayers.forEach { player ->
            viewModel.addPlayer(player)
        }
    }
    
    private fun observeViewModel() {
        viewModel.players.observe(this) { players ->
            playerAdapter.updatePlayers(players)
            binding.tvPlayerCount.text = "Players: ${players.size}/20"
            binding.btnNext.isEnabled = players.size >= 2
            // Saving on every update keeps the stored list equal to what is shown, which is what
            // loadExistingData reads back when the view model starts empty.
            sharedDataManager.savePlayers(players)
        }
    }
}
