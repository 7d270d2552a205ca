/*
 * Collects a player's name, ID number, phone, date of birth and gender, validates them with
 * ValidationUtils and, when all pass, builds a Player for the host's onPlayerAdded callback and
 * closes. A DatePickerDialog fills the date field. Its range is bounded relative to the current
 * year, and it writes a yyyy-MM-dd string. validateDateOfBirth checks that string, and
 * Player.dateOfBirth stores it unchanged. setupUI wires the views after onViewCreated, and the
 * binding stays valid only until onDestroyView.
 */
package com.evrofen.registration.ui.dialogs

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.evrofen.registration.data.models.Player
import com.evrofen.registration.databinding.DialogAddPlayerBinding
import com.evrofen.registration.utils.ValidationUtils
import java.util.Calendar

/**
 * Hands each built Player to the caller through onPlayerAdded; this dialog keeps no list of its
 * own. The fragment manager recreates it without arguments after rotation, so the host sets
 * onPlayerAdded again.
 */
class AddPlayerDialog(
    var onPlayerAdded: (Player) -> Unit = {}
) : DialogFragment() {
    
    private var _binding: DialogAddPlayerBinding? = null
    // Non-null access to _binding; it throws outside the span from onCreateView to onDestroyView.
    private val binding get() = _binding!!
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }
    
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    
    private fun setupUI() {
        // Position 0 is a prompt that validateInput rejects; the lowercase labels are stored as
        // they are in Player.gender.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, 
            arrayOf("Select Gender", "male", "female"))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerGender.adapter = adapter
        
        // Each tap builds and shows a fresh picker, so the range is recomputed from the current
        // date every time.
        binding.etDateOfBirth.setOnClickListener {
            showDatePicker()
        }
        
        binding.btnAdd.setOnClickListener {
            if (validateInput()) {
                addPlayer()
                dismiss()
            }
        }
        
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
    
    private fun showDatePicker() {
        val today = Calendar.getInstance()
        // Opens on today's month and day, 25 years back; the callback receives a zero-based month,
        // so month + 1 is written, e.g. (2000, 4, 7) becomes 2000-05-07.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                binding.etDateOfBirth.setText(String.format("%04d-%02d-%02d", year, month + 1, day))
            },
            today.get(Calendar.YEAR) - 25,
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
        
        // The bounds use their own Calendar instances so that today stays unchanged; the opening
        // year Y-25 lies between the Y-35 and Y-16 limits.
        val minDate = Calendar.getInstance()
        // Earliest choice is 1 January of Y-35.
        minDate.set(today.get(Calendar.YEAR) - 35, Calendar.JANUARY, 1)
        datePickerDialog.datePicker.minDate = minDate.timeInMillis
        
        val maxDate = Calendar.getInstance()
        // Latest choice is 31 December of Y-16.
        maxDate.set(today.get(Calendar.YEAR) - 16, Calendar.DECEMBER, 31)
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        
        datePickerDialog.show()
    }
    
    private fun validateInput(): Boolean {
        // All four validators and the gender check run; isValid collects the failures so every bad
        // field shows its error together.
        var isValid = true
        ValidationUtils.validatePlayerName(binding.etName.text.toString()).let { error ->
            if (error != null) { binding.tilName.error = error; isValid = false } 
            else { binding.tilName.error = null }
        }
        ValidationUtils.validateIdNumber(binding.etIdNumber.text.toString()).let { error ->
            if (error != null) { binding.tilIdNumber.error = error; isValid = false } 
            else { binding.tilIdNumber.error = null }
        }
        ValidationUtils.validatePhoneNumber(binding.etPhone.text.toString()).let { error ->
            if (error != null) { binding.tilPhone.error = error; isValid = false } 
            else { binding.tilPhone.error = null }
        }
        ValidationUtils.validateDateOfBirth(binding.etDateOfBirth.text.toString()).let { error ->
            if (error != null) { binding.tilDateOfBirth.error = error; isValid = false } 
            else { binding.tilDateOfBirth.error = null }
        }
        if (binding.spinnerGender.selectedItemPosition == 0) {
            Snackbar.make(binding.root, "Please select gender", Snackbar.LENGTH_SHORT).show()
            isValid = false
        }
        return isValid
    }
    
    private fun addPlayer() {
        // dateOfBirth is passed untrimmed because it holds the picker-written yyyy-MM-dd text; the
        // other text fields are trimmed.
        val player = Player(
            teamId = 0L,
            name = binding.etName.text.toString().trim(),
            idNumber = binding.etIdNumber.text.toString().trim(),
            phoneNumber = binding.etPhone.text.toString().trim(),
            dateOfBirth = binding.etDateOfBirth.text.toString(),
            gender = binding.spinnerGender.selectedItem.toString()
        )
        onPlayerAdded(player)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws instead of touching a destroyed view.
        _binding = null
    }
}
