/*
 * Builds a case id from the patient's initials, a random number and the current time. The private
 * helpers remove the date's dashes and the time's colons by splitting on the character and joining
 * the pieces.
 */
package com.elrivio.dentalmatch.afragments.createcase

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

object CaseIdCreator {
    fun createId(patientName: String, patientLastName: String): String{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
        // Both names must be non-empty, because taking the first character of an empty string
        // throws.
        val firstCharUppercase = patientName[0].uppercaseChar().toString()
        val secondCharUppercase = patientLastName[0].uppercaseChar().toString()
        val namesId = firstCharUppercase + secondCharUppercase
        val orderTime = removeSemiColonFromText(
                removeLineFromText(
                        dateFormat.format(Date())))

        // The upper bound is exclusive, so the number is 0 to 98 with no zero padding. For names
        // "anna" and "smith" and the number 7, the id starts "AS7" and ends with 15 characters
        // shaped yyyyMMdd'T'HHmmss.
        val randomNumber = Random.nextInt(0, 99)
        return namesId + randomNumber.toString() + orderTime
    }

    private fun removeLineFromText(text: String): String {
        val result = StringBuilder("").apply {
            for (s in text.split("-")) {
                this.append(s)
            }
        }
        return result.toString()
    }

    private fun removeSemiColonFromText(text: String): String {
        val result = StringBuilder("").apply {
            for (s in text.split(":")) {
                this.append(s)
            }
        }
        return result.toString()
    }
}
