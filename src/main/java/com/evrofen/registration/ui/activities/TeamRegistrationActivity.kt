/*
 * Collects a team's name and location on a form, and pre-fills it from the team that
 * SharedDataManager already holds. When Next is tapped, every field is validated. If all pass, the
 * trimmed team goes to both the view model and SharedDataManager, and PlayerRegistrationActivity
 * opens. The view model's registrationState controls the Next button: it is disabled while loading
 * and re-enabled with a snackbar on success or error. onCreate creates the binding, manager and
 * view model before the listeners, observer and pre-fill use them.
 */
package com.evrofen.registration.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.evrofen.registration.data.models.Team
import com.evrofen.registration.databinding.ActivityTeamRegistrationBinding
import com.evrofen.registration.utils.SharedDataManager
import com.evrofen.registration.utils.ValidationUtils
import com.evrofen.registration.viewmodel.TeamRegistrationViewModel

class TeamRegistrationActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityTeamRegistrationBinding
    private lateinit var sharedDataManager: SharedDataManager
    private lateinit var viewModel: TeamRegistrationViewModel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeamRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        sharedDataManager = SharedDataManager.getInstance(this)
        viewModel = ViewModelProvider(this).get(TeamRegistrationViewModel::class.java)
        
        setupUI()
        observeViewModel()
        loadExistingData()
    }
    
    private fun setupUI() {
        binding.btnNext.setOnClickListener {
            // Saving and navigation happen only when validation passes; otherwise the failing
            // fields show inline errors and the user stays here.
            if (validateTeamInfo()) {
                saveTeamInfo()
                startActivity(Intent(this, PlayerRegistrationActivity::class.java))
            }
        }

        binding.btnBack.setOnClickListener {
            finish()
        }
    }
    
    private fun validateTeamInfo(): Boolean {
        // Each check runs even after an earlier one fails, so all invalid fields are marked at
        // once; isValid only ever changes from true to false.
        var isValid = true
        // Validate Team Name
        val teamNameError = ValidationUtils.validateTeamName(binding.etTeamName.text.toString())
        // ValidationUtils returns null for an acceptable name, otherwise the message to show under
        // the field.
        if (teamNameError != null) {
            binding.tilTeamName.error = teamNameError
            isValid = false
        } else {
            binding.tilTeamName.error = null
        }
        // Validate Sub County
        if (binding.etSubCounty.text.toString().isBlank()) {
            binding.tilSubCounty.error = "Sub county is required"
            isValid = false
        } else {
            binding.tilSubCounty.error = null
        }
        // Validate Ward
        if (binding.etWard.text.toString().isBlank()) {
            binding.tilWard.error = "Ward is required"
            isValid = false
        } else {
            binding.tilWard.error = null
        }
        // Validate Community Area
        if (binding.etCommunityArea.text.toString().isBlank()) {
            binding.tilCommunityArea.error = "Community area is required"
            isValid = false
        } else {
            binding.tilCommunityArea.error = null
        }
        return isValid
    }
    
    private fun loadExistingData() {
        // With no stored team the call gives null and the fields stay empty.
        sharedDataManager.getTeam()?.let { team ->
            binding.etTeamName.setText(team.name)
            binding.etSubCounty.setText(team.subCounty)
            binding.etWard.setText(team.ward)
            binding.etCommunityArea.setText(team.communityArea)
        }
    }
    
    private fun saveTeamInfo() {
        // Because blank entries were rejected, each trimmed location value here is non-empty, e.g.
        // " Ward 4 " is stored as "Ward 4".
        val team = Team(
            name = binding.etTeamName.text.toString().trim(),
            subCounty = binding.etSubCounty.text.toString().trim(),
            ward = binding.etWard.text.toString().trim(),
            communityArea = binding.etCommunityArea.text.toString().trim()
        )
        viewModel.setTeamInfo(team)
        // Persisting the team lets loadExistingData restore it when this screen is opened again.
        sharedDataManager.saveTeam(team)
    }
    
    private fun observeViewModel() {
        viewModel.registrationState.observe(this) { state ->
            when (state) {
                is TeamRegistrationViewModel.RegistrationState.Loading -> {
                    // Disabling Next while loading blocks repeat taps until a Success or Error
                    // state arrives.
                    binding.btnNext.isEnabled = false
                }
                is TeamRegistrationViewModel.RegistrationState.Success -> {
                    binding.btnNext.isEnabled = true
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_SHORT).show()
                }
                is TeamRegistrationViewModel.RegistrationState.Error -> {
                    binding.btnNext.isEnabled = true
                    // Errors stay on screen longer than success messages.
                    Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

}
