/*
 * Collects an official's name, ID number, phone and position, checks them with ValidationUtils,
 * and on success builds an Official for the host's onOfficialAdded callback before closing.
 * setupUI wires the spinner and buttons once the view exists. validateInput marks every bad field
 * before returning. addOfficial then reads the same fields again, trimmed. The binding is usable
 * only between onCreateView and onDestroyView.
 */
package com.evrofen.registration.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.evrofen.registration.data.models.Official
import com.evrofen.registration.databinding.DialogAddOfficialBinding
import com.evrofen.registration.utils.ValidationUtils

/**
 * Hands each built Official to the caller through onOfficialAdded; this dialog keeps no list of
 * its own. The fragment manager recreates it without arguments after rotation, so the host sets
 * onOfficialAdded again.
 */
class AddOfficialDialog(
    var onOfficialAdded: (Official) -> Unit = {}
) : DialogFragment() {
    
    // Backing for the view binding; it is set in onCreateView and cleared in onDestroyView so the
    // dialog holds no views after they are destroyed.
    private var _binding: DialogAddOfficialBinding? = null
    // Throws if read while _binding is null, before onCreateView or after onDestroyView.
    private val binding get() = _binding!!
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddOfficialBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }
    
    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; the width becomes 90% of the
        // screen, e.g. 1080 px gives 972, and the height follows the content.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    
    private fun setupUI() {
        // Index 0 is a prompt, not a position; validateInput rejects it, so only the five real
        // entries can reach Official.position.
        val positions = arrayOf("Select Position", "Coach", "Assistant Coach", "Manager", "Physiotherapist", "Doctor")
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, positions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerPosition.adapter = adapter
        
        binding.btnAdd.setOnClickListener {
            // The dialog is dismissed only after the callback has run; on failure it stays open
            // with its errors shown.
            if (validateInput()) {
                addOfficial()
                dismiss()
            }
        }
        
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
    
    private fun validateInput(): Boolean {
        // Every check runs even after an earlier one fails, so all errors appear at once; a field
        // that now passes has its old error cleared.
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
        if (binding.spinnerPosition.selectedItemPosition == 0) {
            Snackbar.make(binding.root, "Please select position", Snackbar.LENGTH_SHORT).show()
            isValid = false
        }
        return isValid
    }
    
    private fun addOfficial() {
        val official = Official(
            teamId = 0L,
            name = binding.etName.text.toString().trim(),
            position = binding.spinnerPosition.selectedItem.toString(),
            idNumber = binding.etIdNumber.text.toString().trim(),
            phoneNumber = binding.etPhone.text.toString().trim()
        )
        onOfficialAdded(official)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
