/*
 * Serves as the home screen, where two buttons open the team registration and team list screens
 * and a third asks the view model to sync data. The sync button's label and enabled flag follow
 * the view model's registration state, and each result message appears in a snackbar. onCreate
 * must assign the binding and view model before setupUI and observeViewModel run, because both
 * read them.
 */
package com.evrofen.registration.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.evrofen.registration.databinding.ActivityMainBinding
import com.evrofen.registration.viewmodel.TeamRegistrationViewModel

class MainActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: TeamRegistrationViewModel

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so a sync that is running keeps its state through rotation.
        viewModel = ViewModelProvider(this)[TeamRegistrationViewModel::class.java]
        
        setupUI()
        observeViewModel()
    }
    
    private fun setupUI() {
        binding.apply {
            btnNewRegistration.setOnClickListener {
                startActivity(Intent(this@MainActivity, TeamRegistrationActivity::class.java))
            }
            
            btnViewTeams.setOnClickListener {
                startActivity(Intent(this@MainActivity, TeamListActivity::class.java))
            }
            
            btnSync.setOnClickListener {
                viewModel.syncData()
            }
        }
    }
    
    private fun observeViewModel() {
        // Any state other than Loading, Success or Error falls to the empty else branch and leaves
        // the button as it is.
        viewModel.registrationState.observe(this) { state ->
            when (state) {
                is TeamRegistrationViewModel.RegistrationState.Loading -> {
                    // Disabling the button during Loading stops a second sync from starting until
                    // Success or Error enables it again.
                    binding.btnSync.isEnabled = false
                    binding.btnSync.text = "Syncing..."
                }
                is TeamRegistrationViewModel.RegistrationState.Success -> {
                    binding.btnSync.isEnabled = true
                    binding.btnSync.text = "Sync Data"
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_SHORT).show()
                }
                is TeamRegistrationViewModel.RegistrationState.Error -> {
                    binding.btnSync.isEnabled = true
                    binding.btnSync.text = "Sync Data"
                    // Errors use LENGTH_LONG, while success messages use LENGTH_SHORT, so an error
                    // stays on screen longer.
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }
}
