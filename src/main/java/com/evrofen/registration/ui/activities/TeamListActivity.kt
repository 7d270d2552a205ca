/*
 * Shows the teams from TeamListViewModel in a vertical list with a total count, and back simply
 * finishes the activity. The view model comes from ViewModelProvider, so it outlives rotation and
 * its teams LiveData hands the current list to the new observer.
 */
package com.evrofen.registration.ui.activities

import android.os.Bundle
import com.evrofen.registration.databinding.ActivityTeamListBinding
import com.evrofen.registration.ui.adapters.TeamListAdapter
import com.evrofen.registration.viewmodel.TeamListViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

class TeamListActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityTeamListBinding
    private lateinit var viewModel: TeamListViewModel
    private lateinit var teamListAdapter: TeamListAdapter
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        viewModel = ViewModelProvider(this)[TeamListViewModel::class.java]
        
        setupUI()
        setupRecyclerView()
        // Observing last means teamListAdapter is already assigned when the first teams list
        // arrives.
        observeViewModel()
    }
    
    private fun setupUI() {
        binding.btnBack.setOnClickListener {
            finish()
        }
    }
    
    private fun setupRecyclerView() {
        teamListAdapter = TeamListAdapter()
        
        binding.rvTeams.apply {
            layoutManager = LinearLayoutManager(this@TeamListActivity)
            adapter = teamListAdapter
        }
    }
    
    private fun observeViewModel() {
        viewModel.teams.observe(this) { teams ->
            teamListAdapter.updateTeams(teams)
            // The count comes from the delivered list, so 3 teams show "Total Teams: 3".
            binding.tvTeamCount.text = "Total Teams: ${teams.size}"
        }
    }
}
