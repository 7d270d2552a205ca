/*
 * Collects a team's officials and hands the finished registration to the confirmation screen as
 * intent extras. The view model holds the live team, player and official lists, and
 * SharedDataManager persists them. On creation the stored data is read back into the view model,
 * and the officials observer writes every later change back to storage. Officials are added
 * through a dialog and removed from the list by row. onCreate reattaches the callback to any
 * dialog the fragment manager restored.
 */
package com.evrofen.registration.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.databinding.ActivityOfficialRegistrationBinding
import com.evrofen.registration.ui.adapters.OfficialAdapter
import com.evrofen.registration.ui.dialogs.AddOfficialDialog
import com.evrofen.registration.utils.SharedDataManager
import com.evrofen.registration.viewmodel.TeamRegistrationViewModel

class OfficialRegistrationActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityOfficialRegistrationBinding
    private lateinit var viewModel: TeamRegistrationViewModel
    private lateinit var officialAdapter: OfficialAdapter
    private lateinit var sharedDataManager: SharedDataManager
    /**
     * As a lambda, this reads viewModel only when it is called, which is after onCreate has
     * assigned it. Each added official reaches the view model with teamId set to 0L.
     */
    private val onOfficialAdded: (Official) -> Unit = { official -> viewModel.addOfficial(official.copy(teamId = 0L)) }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfficialRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        sharedDataManager = SharedDataManager.getInstance(this)
        viewModel = ViewModelProvider(this)[TeamRegistrationViewModel::class.java]
        
        setupUI()
        setupRecyclerView()
        observeViewModel()
        loadExistingData()
        // A dialog restored after rotation gets its callback back.
        (supportFragmentManager.findFragmentByTag("AddOfficialDialog") as? AddOfficialDialog)
            ?.onOfficialAdded = onOfficialAdded
    }
    
    private fun setupUI() {
        binding.apply {
            fabAddOfficial.setOnClickListener {
                val currentOfficials = viewModel.officials.value ?: emptyList()
                // At four or more officials the dialog is not opened, so this button cannot add a
                // fifth.
                if (currentOfficials.size >= 4) {
                    Snackbar.make(binding.root, "Maximum 4 officials allowed", Snackbar.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                
                // This tag must match the one looked up in onCreate, or a dialog restored after
                // rotation has no callback.
                AddOfficialDialog(onOfficialAdded).show(supportFragmentManager, "AddOfficialDialog")
            }
            
            btnNext.setOnClickListener {
                val officials = viewModel.officials.value ?: emptyList()
                if (officials.size >= 4) {
                    val intent = Intent(this@OfficialRegistrationActivity, ConfirmationActivity::class.java)
                    // The lists are copied into ArrayLists because putParcelableArrayListExtra
                    // takes that type. A missing list becomes an empty one.
                    intent.putExtra("team", viewModel.team.value)
                    intent.putParcelableArrayListExtra("players", ArrayList(viewModel.players.value ?: emptyList()))
                    intent.putParcelableArrayListExtra("officials", ArrayList(viewModel.officials.value ?: emptyList()))
                    startActivity(intent)
                } else {
                    Snackbar.make(binding.root, "Exactly 4 officials required", Snackbar.LENGTH_SHORT).show()
                }
            }
            
            btnBack.setOnClickListener {
                finish()
            }
        }
    }
    
    private fun setupRecyclerView() {
        // Rows are removed by adapter position, so the adapter's rows must stay in the same order
        // as the view model list.
        officialAdapter = OfficialAdapter { position ->
            viewModel.removeOfficial(position)
        }
        
        binding.rvOfficials.apply {
            layoutManager = LinearLayoutManager(this@OfficialRegistrationActivity)
            adapter = officialAdapter
        }
    }
    
    private fun loadExistingData() {
        // Load team info
        val team = sharedDataManager.getTeam()
        // Unlike the players and officials below, the team is applied again on every creation,
        // even when the view model was retained.
        team?.let {
            viewModel.setTeamInfo(it)
        }
        
        // Load existing players, unless the view model was retained through rotation with them
        val players = if (viewModel.players.value.isNullOrEmpty()) sharedDataManager.getPlayers() else emptyList()
        players.forEach { player ->
            viewModel.addPlayer(player)
        }
        
        // Load existing officials, likewise
        val officials = if (viewModel.officials.value.isNullOrEmpty()) sharedDataManager.getOfficials() else emptyList()
        officials.forEach { official ->
            viewModel.addOfficial(official)
        }
    }
    
    private fun observeViewModel() {
        // Each change refreshes the adapter and the count text, then saves the whole list, so
        // storage matches the view model after every change that is delivered.
        viewModel.officials.observe(this) { officials ->
            officialAdapter.updateOfficials(officials)
            binding.tvOfficialCount.text = "Officials: ${officials.size}/4"
            // With 2 or 3 officials the button is enabled, and pressing it only shows the
            // snackbar. From 4 officials, pressing it opens the confirmation screen.
            binding.btnNext.isEnabled = officials.size >= 2
            
            // Save to shared data manager
            sharedDataManager.saveOfficials(officials)
        }
    }
    
}
