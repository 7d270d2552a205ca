/*
 * Checks registration form fields, and each function returns the message of the first rule that
 * fails, or null when the input passes. Rules run top to bottom, so a blank value reports only
 * that it is required, and length is checked before character content.
 */
package com.evrofen.registration.utils

object ValidationUtils {

    fun validateTeamName(name: String): String? {
        return when {
            name.isBlank() -> "Team name is required"
            name.length < 3 -> "Team name must be at least 3 characters"
            name.length > 50 -> "Team name must be less than 50 characters"
            else -> null
        }
    }

    fun validatePlayerName(name: String): String? {
        return when {
            name.isBlank() -> "Player name is required"
            name.length < 2 -> "Player name must be at least 2 characters"
            name.length > 50 -> "Player name must be less than 50 characters"
            // Only ASCII letters and whitespace pass, so a name with an accent or a hyphen, such
            // as Jean-Luc, is rejected.
            !name.matches(Regex("^[a-zA-Z\\s]+$")) -> "Player name should contain only letters and spaces"
            else -> null
        }
    }

    fun validateIdNumber(idNumber: String): String? {
        return when {
            idNumber.isBlank() -> "ID number is required"
            idNumber.length < 6 -> "ID number must be at least 6 characters"
            idNumber.length > 20 -> "ID number must be less than 20 characters"
            !idNumber.matches(Regex("^[0-9]+$")) -> "ID number should contain only numbers"
            else -> null
        }
    }

    fun validatePhoneNumber(phone: String): String? {
        return when {
            phone.isBlank() -> "Phone number is required"
            phone.length < 10 -> "Phone number must be at least 10 digits"
            phone.length > 15 -> "Phone number must be less than 15 digits"
            // The length limits count every character, including plus signs, dashes, spaces and
            // brackets, so "+1 (555) 123-4567" is 17 characters long and fails the 15 limit.
            !phone.matches(Regex("^[0-9+\\-\\s()]+$")) -> "Invalid phone number format"
            else -> null
        }
    }

    fun validateDateOfBirth(date: String): String? {
        if (date.isBlank()) return "Date of birth is required"

        // Basic date format validation (YYYY-MM-DD)
        return try {
            // Strict, so out-of-range fields fail rather than roll over, and text after a valid
            // date fails too.
            val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
            dateFormat.isLenient = false
            val position = java.text.ParsePosition(0)
            // ParsePosition records how far parsing got; a null result or an index short of the
            // end is turned into a ParseException so that the catch below handles both cases the
            // same way.
            val parsedDate = dateFormat.parse(date, position)?.takeIf { position.index == date.length }
                ?: throw java.text.ParseException(date, position.index)
            val currentDate = java.util.Date()

            val ageInMillis = currentDate.time - parsedDate.time
            // Age counts whole 365-day periods since the birth date, truncated, and leap days are
            // not subtracted, so 16 is reached about four days before the 16th birthday.
            val ageInYears = ageInMillis / (1000L * 60 * 60 * 24 * 365)

            when {
                // Accepted ages run from 16 to 35 whole years inclusive; a result of 36 or more is
                // rejected.
                ageInYears < 16 -> "Player must be at least 16 years old"
                ageInYears > 35 -> "Player must be under 35 years old"
                else -> null
            }
        } catch (e: java.text.ParseException) {
            "Invalid date format. Use YYYY-MM-DD"
        }
    }

    fun validatePosition(position: String): String? {
        val validPositions = listOf("Coach", "Assistant Coach", "Manager", "Physiotherapist", "Doctor")
        return when {
            position.isBlank() -> "Position is required"
            // Matching is exact and case-sensitive, so "coach" or "Coach " with a trailing space
            // fails.
            !validPositions.contains(position) -> "Invalid position. Choose from: ${validPositions.joinToString(", ")}"
            else -> null
        }
    }
}
