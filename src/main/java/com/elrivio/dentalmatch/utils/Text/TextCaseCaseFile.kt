/*
 * Builds the plain-text case file from a Case and the User sending it. Every label comes from
 * createLabelFromId, so it starts with a newline and ends with ": ". Each append of a label and a
 * value therefore adds one "-Label: value" line. Missing case or user fields become N/A. The
 * funding line appears only under the UK locale. Appliance lines come from the injected
 * TextApplianceRetriever, which is given this class's Context.
 */
package com.elrivio.dentalmatch.utils.Text

import android.content.Context
import android.os.Build

import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.dmodels.User
import com.elrivio.dentalmatch.utils.parseDateMillsToStringMediumDateFormat

import java.util.Locale

/**
 * Parse case and user details to text for the case file
 */

class TextCaseCaseFile(private val mContext: Context, private val mTextApplianceRetriever: TextApplianceRetriever) :
  ITextCaseCreator {

  private val NA = "N/A"
  private val mGenderFemale = "F"
  private val mGenderMale = "M"
  /**
   * Labels are resolved through Context.getString once, at construction, so a locale change
   * afterwards is not reflected in an existing instance.
   */
  private val mPatientLabel = createLabelFromId(mContext, R.string.patient_label)
  private val mGenderLabel = createLabelFromId(mContext, R.string.gender_label)
  private val mNoteLabel = createLabelFromId(mContext, R.string.note_label)
  private val mReturnDateLabel = createLabelFromId(mContext, R.string.return_date_label)
  private val mCaseIDLabel = createLabelFromId(mContext, R.string.case_label)
  private val mShadeLabel = createLabelFromId(mContext, R.string.shade_label)
  private val mFundingAndTreatmentLabel = createLabelFromId(mContext, R.string.funding_treatment_label)
  private val mUserFullNameLabel = createLabelFromId(mContext, R.string.from_label)
  private val mUserWorkPlaceNameLabel = createLabelFromId(mContext, R.string.work_place_label)
  private val mSurgeryAddressLabel = createLabelFromId(mContext, R.string.dental_practice_address_label)
  private val mUserPhoneNumberLabel = createLabelFromId(mContext, R.string.phone_number_label)


  /**
   * Reads every field through the helpers below first, so the builder chain receives only
   * fallback-substituted values.
   */
  override fun parseCaseToText(c: Case, user: User): String {
    val textToTransform = StringBuilder()
    val patientNameInitialFirst = getInitialPatientFirstName(c)
    val patientLastName = getPatientLastName(c)
    val patientGender = getPatientGender(c)
    val caseId = c.id
    val note = getNote(c)
    val shade = getShade(c)
    val returnDate = getReturnDate(c)
    val privateOrNhs = getPrivateOrNhs(c)

    val userFullName = getUserFullName(user)
    val userWorPlaceName = getUserWorkPlaceName(user)
    val userWorPlaceAddress = getUserWorkPlaceAddress(user)
    val userPhoneNumber = getUserPhoneNumber(user)
    // The append order fixes the layout of the text. The extra newline after the phone number
    // leaves a blank line before the note. Outside the UK, privateOrNhs is an empty string and
    // adds nothing.
    textToTransform.append(mCaseIDLabel, caseId)
      .append(mPatientLabel, "$patientNameInitialFirst. $patientLastName")
      .append(mGenderLabel, patientGender)
      .append(mShadeLabel, shade)
      .append(mReturnDateLabel, parseDateMillsToStringMediumDateFormat(returnDate))
      .append(privateOrNhs)
      .append(mTextApplianceRetriever.getUpperApplianceText(c, mContext))
      .append(mTextApplianceRetriever.getLowerApplianceText(c, mContext))
      .append(mUserFullNameLabel, userFullName)
      .append(mUserWorkPlaceNameLabel, userWorPlaceName)
      .append(mSurgeryAddressLabel, userWorPlaceAddress)
      .append(mUserPhoneNumberLabel, "$userPhoneNumber\n")
      .append(mNoteLabel, note)

    return textToTransform.toString()
  }

  /**
   * Under the UK locale this yields the funding label plus "PRIVATE" or "NHS". For any other
   * locale it yields an empty string, so the line is dropped.
   */
  private fun getPrivateOrNhs(c: Case): String {
    val str = if (isUkLocale()) {
      if (c.private) mFundingAndTreatmentLabel + "PRIVATE"
      else mFundingAndTreatmentLabel + "NHS"
    } else ""
    return str
  }

  private fun getReturnDate(c: Case): Long {
    // A missing return date becomes 0, and that is what the date formatter then receives.
    return c.returnDateInMills ?: 0
  }

  private fun getShade(c: Case): String {
    // Only null or exactly empty falls back to N/A. A shade made of spaces is kept as it is.
    return if (c.shade != null && c.shade != "") c.shade!! else NA
  }

  private fun getNote(c: Case): String {
    return if (c.note != null && c.note != "") c.note!! else NA
  }

  private fun getPatientGender(c: Case): String {
    // The match is exact and case-sensitive, so "male" or "Female" maps to N/A.
    val patientGenderStr = when (c.patientGender) {
      "MALE" -> mGenderMale
      "FEMALE" -> mGenderFemale
      else -> NA
    }
    return patientGenderStr
  }

  private fun getPatientLastName(c: Case): String {
    // Unlike shade and note, only null falls back here. An empty last name stays empty.
    return c.patientLastName ?: NA
  }

  /**
   * Returns Any because the result is either the upper-cased first Char or the N/A String. A null
   * or empty name falls back to N/A.
   */
  private fun getInitialPatientFirstName(c: Case): Any {
    // For example, "alice" gives 'A' and the patient line reads "A. Smith". A null name gives
    // "N/A. Smith".
    return c.patientName?.firstOrNull()?.uppercaseChar() ?: NA
  }

  private fun getUserFullName(user: User): String {
    // Email is used only when both names are empty. If just one is empty, the result keeps a stray
    // space, e.g. " Smith".
    return if (user.firstName.isEmpty() && user.lastName.isEmpty()) user.email else "${user.firstName} ${user.lastName}"
  }

  private fun getUserWorkPlaceName(user: User): String {
    // Only the empty string is replaced. Whitespace is kept.
    return if (user.workPlaceName != "") user.workPlaceName else NA
  }

  private fun getUserWorkPlaceAddress(user: User): String {
    return if (user.workPlaceAddress != "") user.workPlaceAddress else NA
  }

  private fun getUserPhoneNumber(user: User): String {
    return if (user.phoneNumber != "") user.phoneNumber else NA
  }

  private fun isUkLocale(): Boolean {
    // From API 24 the first entry of the locale list is used. Older versions read the single
    // locale field.
    val locale: Locale =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        mContext.resources.configuration.locales.get(0)
      } else {
        mContext.resources.configuration.locale
      }
    // Locale.equals compares every field, so only an exact en-GB match passes. Plain "en" or
    // "en-US" gives false.
    return locale.equals(Locale.UK)
  }
}
