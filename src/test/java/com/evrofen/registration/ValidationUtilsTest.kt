/*
 * Checks the string validators in ValidationUtils through tables that map each input to its
 * expected message. A null expected message means the input passes. The cases sit at and just past
 * each limit, so a moved bound or a change in the order of checks shows up as a different message.
 */
package com.evrofen.registration

import com.evrofen.registration.utils.ValidationUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class ValidationUtilsTest {
    /**
     * The input goes into the failure message, so a failing row names itself.
     */
    private fun check(rule: (String) -> String?, cases: Map<String, String?>) =
        cases.forEach { (input, expected) -> assertEquals("input \"$input\"", expected, rule(input)) }

    @Test
    fun teamAndPlayerNames() {
        // A single space counts as missing. Exactly 50 characters passes and 51 fails, even though
        // the message says "less than 50".
        check(ValidationUtils::validateTeamName, mapOf(
            " " to "Team name is required",
            "AB" to "Team name must be at least 3 characters",
            "A".repeat(50) to null,
            "A".repeat(51) to "Team name must be less than 50 characters"
        ))
        // "John 2" is long enough, so it reaches the letters-and-spaces check.
        check(ValidationUtils::validatePlayerName, mapOf(
            "" to "Player name is required",
            "A" to "Player name must be at least 2 characters",
            "A".repeat(51) to "Player name must be less than 50 characters",
            "John 2" to "Player name should contain only letters and spaces",
            "John Otieno" to null
        ))
    }

    @Test
    fun idAndPhoneNumbers() {
        // "12345A" passes the length check at six characters and then fails the digits check.
        check(ValidationUtils::validateIdNumber, mapOf(
            "" to "ID number is required",
            "12345" to "ID number must be at least 6 characters",
            "1".repeat(21) to "ID number must be less than 20 characters",
            "12345A" to "ID number should contain only numbers",
            "123456" to null
        ))
        // The valid case shows that a plus sign, spaces and hyphens are accepted, while
        // "0712-345-abc" fails on its letters.
        check(ValidationUtils::validatePhoneNumber, mapOf(
            "" to "Phone number is required",
            "071234567" to "Phone number must be at least 10 digits",
            "0".repeat(16) to "Phone number must be less than 15 digits",
            "0712-345-abc" to "Invalid phone number format",
            "+254 712-345678" to null
        ))
    }

    @Test
    fun dateOfBirthAndPosition() {
        // The dates are built from today so the ages stay fixed: 15 is below the minimum of 16, 37
        // is past the upper limit and 25 lies between them.
        val today = LocalDate.now()
        check(ValidationUtils::validateDateOfBirth, mapOf(
            "" to "Date of birth is required",
            "01/02/2000" to "Invalid date format. Use YYYY-MM-DD",
            today.minusYears(15).toString() to "Player must be at least 16 years old",
            today.minusYears(37).toString() to "Player must be under 35 years old",
            today.minusYears(25).toString() to null
        ))
        // Matching is case-sensitive, so lowercase "coach" is refused while the listed spelling
        // passes.
        check(ValidationUtils::validatePosition, mapOf(
            "" to "Position is required",
            "coach" to "Invalid position. Choose from: Coach, Assistant Coach, Manager, Physiotherapist, Doctor",
            "Assistant Coach" to null
        ))
    }
}
