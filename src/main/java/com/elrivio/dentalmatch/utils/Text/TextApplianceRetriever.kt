package com.elrivio.dentalmatch.utils.Text

import android.content.Context
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.Appliance
import com.elrivio.dentalmatch.dmodels.Case
import com.elrivio.dentalmatch.utils.getTranslatedApplianceType

/**
 * Class in charge of transforming an appliance to text
 */
class TextApplianceRetriever(private val mContext: Context) {

    /**
     * These hold string resource ids. The text is looked up through mContext on each call, so it
     * follows that context's locale.
     */
    private val NA = R.string.NA
    private val BYTE_LABEL = R.string.byte_block
    private val THICKNESS_LABEL = R.string.thickness
    private val UPPER_TEETH_LABEL = R.string.upper_teeth_on_label
    private val LOWER_TEETH_LABEL = R.string.lower_teeth_on_label
    private val LOWER_CLASPS_LABEL = R.string.lower_clasps_on_label
    private val UPPER_CLASPS_LABEL = R.string.upper_clasps_on_label
    private val COLOR_LABEL = R.string.color
    private val RESERVOIRS_LABEL = R.string.reservoirs
    private val SPECIAL_TRAY_LABEL = R.string.s_tray
    private val FIT_LABEL = R.string.fit
    private val TRY_IN_LABEL = R.string.try_in
    private val RIGHT_LABEL = R.string.right
    private val LEFT_LABEL = R.string.left

    // Definitions for characters
    private val mTick = "\u2713" // Tick check mark character
    private val mLine = "-"
    private val mColumns = ":"
    private val mLL = "LL"
    private val mLR = "LR"
    private val mUL = "UL"
    private val mUR = "UR"
    private val mNextLine = "\n"
    private val mBlankSpace = " "
    private val mDoubleBlankSpace = "  "
    private val mTripleBlankSpace = "   "
    private val mStar = "*"

    /**
     * Returns a string representing all the information about the upper appliance
     */
    fun getUpperApplianceText(c: Case, context: Context) : String {
        // A missing arch returns "" with no line breaks, so it leaves no blank lines in the
        // output.
        if(c.upperAppliance == null) return ""
        val stringBuilder = StringBuilder()
        // The property is copied into a local val so it can be smart-cast to non-null below.
        val upperAppl = c.upperAppliance
        if(upperAppl != null) {
            // Add the title
            var currType : String?
            stringBuilder.append("$mStar${context.getString(R.string.label_upper_arch)}$mColumns")
            // The sections below are appended in this fixed order, which is the order they appear
            // in the text.
            currType = upperAppl.currentApplianceType
            // Add the type, if available
            stringBuilder.append(if(currType != null) addNextInFront(addSpaceFront(" " + context.getTranslatedApplianceType(currType), 1)) else "")
            // Add if its a S tray, if needed
            stringBuilder.append(getStageSTrayTextIfNeeded(upperAppl))
            // Add byte information, if needed
            stringBuilder.append(getByteTextIfNeeded(upperAppl))
            // Add stage fit text, if needed
            stringBuilder.append(getStageFitTextIfNeeded(upperAppl))
            // Add stage try-in text, if needed
            stringBuilder.append(getStageTryInTextIfNeeded(upperAppl))
            // Add thickness information, if needed
            stringBuilder.append(getThicknessTextIfNeeded(upperAppl))
            // Add color information, if needed
            stringBuilder.append(getColorTextIfNeeded(upperAppl))
            // Add reservoirs's information, if needed
            stringBuilder.append(getReservoirsTextIfNeeded(upperAppl))
            // Add teeth's information for upper appliance
            stringBuilder.append(getTeethTextIfNeeded(upperAppl, "Upper"))
            // Add clasps's information for upper appliance
            stringBuilder.append(getClaspsTextIfNeeded(upperAppl, "Upper"))
        }
        // The upper block starts with two line breaks and the lower block with one. Both end with
        // one.
        return "${mNextLine}${mNextLine}${stringBuilder.toString()}${mNextLine}"
    }

    /**
     * Returns a string representing all the information about the lower appliance
     */
    fun getLowerApplianceText(c: Case, context: Context) : String {
        if(c.lowerAppliance == null) return ""
        val stringBuilder = StringBuilder()
        val lowerAppl = c.lowerAppliance
        if(lowerAppl != null) {
            // Add the title
            var currType : String?
            stringBuilder.append("$mStar${context.getString(R.string.label_lower_arch)}$mColumns")
            currType = lowerAppl.currentApplianceType
            // Add the type, if available
            stringBuilder.append(if(currType != null) addNextInFront(addSpaceFront(" " + context.getTranslatedApplianceType(currType), 1)) else "")
            // Add if its a S tray, if needed
            stringBuilder.append(getStageSTrayTextIfNeeded(lowerAppl))
            // Add byte information, if needed
            stringBuilder.append(getByteTextIfNeeded(lowerAppl))
            // Add stage fit text, if needed
            stringBuilder.append(getStageFitTextIfNeeded(lowerAppl))
            // Add stage try-in text, if needed
            stringBuilder.append(getStageTryInTextIfNeeded(lowerAppl))
            // Add thickness information, if needed
            stringBuilder.append(getThicknessTextIfNeeded(lowerAppl))
            // Add color information, if needed
            stringBuilder.append(getColorTextIfNeeded(lowerAppl))
            // Add reservoirs's information, if needed
            stringBuilder.append(getReservoirsTextIfNeeded(lowerAppl))
            // Add teeth's information for lower appliance
            stringBuilder.append(getTeethTextIfNeeded(lowerAppl, "Lower"))
            // Add clasps's information for lower appliance
            stringBuilder.append(getClaspsTextIfNeeded(lowerAppl, "Lower"))
        }
        // The title uses the context argument, while every other label is resolved through
        // mContext.
        return "${mNextLine}${stringBuilder.toString()}${mNextLine}"
    }

    /**
     * Adds the bite block information if needed
     */
    private fun getByteTextIfNeeded(appliance: Appliance) : String {
        return if(appliance.currentByte) {
            createLabelFromTranslatedString(mDoubleBlankSpace+mTick, mContext.getString(BYTE_LABEL), 1, 0)
        } else ""
    }

    /**
     * Adds the special tray information if needed
     */
    private fun getStageSTrayTextIfNeeded(appliance: Appliance) : String {
        return if(appliance.currentSTray) {
            createLabelFromTranslatedString(mDoubleBlankSpace+mTick, mContext.getString(SPECIAL_TRAY_LABEL), 1, 0)
        } else ""
    }

    /**
     * Adds the stage try-in information if needed
     */
    private fun getStageTryInTextIfNeeded(appliance: Appliance) : String {
        return if(appliance.currentTryIn) {
            createLabelFromTranslatedString(mDoubleBlankSpace+mTick, mContext.getString(TRY_IN_LABEL), 1, 0)
        } else ""
    }

    /**
     * Adds the stage fit information if needed
     */
    private fun getStageFitTextIfNeeded(appliance: Appliance) : String {
        return if(appliance.currentFit) {
            createLabelFromTranslatedString(mDoubleBlankSpace+mTick, mContext.getString(FIT_LABEL), 1, 0)
        } else ""
    }

    /**
     * Add the thickness information if needed
     */
    private fun getThicknessTextIfNeeded(appliance: Appliance) : String {
        // Null and empty thickness are both skipped; otherwise the value is appended after ": " as
        // stored.
        return if(appliance.currentThickness != null && appliance.currentThickness != "") {
            createLabelFromTranslatedString(mDoubleBlankSpace+mLine, mContext.getString(THICKNESS_LABEL), 1, 0)+mColumns+" "+appliance.currentThickness
        } else ""
    }

    /**
     * Add the color information if needed
     */
    private fun getColorTextIfNeeded(appliance: Appliance) : String {
        return if(appliance.currentColor != null && appliance.currentColor != "") {
            createLabelFromTranslatedString(mDoubleBlankSpace+mLine, mContext.getString(COLOR_LABEL), 1, 0)+mColumns+" "+appliance.currentColor
        } else ""
    }

    /**
     * Adds the reservoirs information if needed
     */
    private fun getReservoirsTextIfNeeded(appliance: Appliance) : String {
        // currentReservoirs is compared to true, so null counts as false.
        return if(appliance.currentReservoirs == true) {
            createLabelFromTranslatedString(mDoubleBlankSpace+mTick, mContext.getString(RESERVOIRS_LABEL), 1, 0)
        } else ""
    }

    /**
     * Returns the teeth information for this appliance if needed
     */
    private fun getTeethTextIfNeeded(appliance: Appliance, lowerUpper : String) : String {
        // The null/empty check is what the !! below relies on.
        if(appliance.currentTeeth == null || appliance.currentTeeth == "") {
            return ""
        }
        // lowerUpper must be exactly "Lower" or "Upper"; any other value yields an empty string.
        return when (lowerUpper) {
            "Lower" -> "${createLabelFromTranslatedString(mTripleBlankSpace+mLine, mContext.getString(LOWER_TEETH_LABEL), 0, 0)}: ${createTextFromTeethOrClasps(appliance.currentTeeth!!, mLL, mLR)}"
            "Upper" -> "${createLabelFromTranslatedString(mTripleBlankSpace+mLine, mContext.getString(UPPER_TEETH_LABEL), 0, 0)}: ${createTextFromTeethOrClasps(appliance.currentTeeth!!, mUL, mUR)}"
            else -> ""
        }
    }

    /**
     * Returns the clasps information for this appliance if needed
     */
    private fun getClaspsTextIfNeeded(appliance: Appliance,lowerUpper : String) : String {
        // The same null/empty rule as for teeth applies here.
        if(appliance.currentClasps == null || appliance.currentClasps == "") return ""
        return when (lowerUpper) {
            "Lower" -> "${createLabelFromTranslatedString(mTripleBlankSpace+mLine, mContext.getString(LOWER_CLASPS_LABEL), 0, 0)}: ${createTextFromTeethOrClasps(appliance.currentClasps!!, mLL, mLR)}"
            "Upper" -> "${createLabelFromTranslatedString(mTripleBlankSpace+mLine, mContext.getString(UPPER_CLASPS_LABEL), 0, 0)}: ${createTextFromTeethOrClasps(appliance.currentClasps!!, mUL, mUR)}"
            else -> ""
        }
    }

    /**
     * Translates teeth and clasps from the database into text. This method will parse the string into text
     */
    private fun createTextFromTeethOrClasps(teethOrClasps: String, leftSide : String, rightSide : String) : String {
        if(teethOrClasps == "") return ""
        val rightT = mContext.getString(RIGHT_LABEL)
        val leftT = mContext.getString(LEFT_LABEL)
        // A token matching neither prefix, including an empty one, is ignored.
        val rightList : MutableList<String> = ArrayList()
        val leftList : MutableList<String> = ArrayList()
        // Only the whole string is trimmed and uppercased, so "ur5" still matches but a space
        // after a comma (" UR5") makes that token unmatched and it is dropped.
        val mS = teethOrClasps.uppercase().trim()
        val splitS = mS.split(",")
        splitS.forEach { teeth ->
            var value = "";
            run breaking@{
                // Each non-empty token must have at least two characters, and a matching one at
                // least three. Only the third character is kept, so "UR12" yields "1".
                value = if(teeth != "") teeth.substring(0, 2) else "";
                if (value == leftSide) {
                    value = teeth.substring(2, 3)
                    leftList.add(value)
                    // return@breaking leaves only the run block, so it acts as a continue for this
                    // token.
                    return@breaking
                }
                value = if(teeth != "") teeth.substring(0, 2) else "";
                if(value == rightSide) {
                    value = teeth.substring(2,3)
                    rightList.add(value)
                    return@breaking
                }
            }
        }
        // Right entries sort descending and left entries ascending, as strings. Duplicates are
        // kept.
        val rightListSorted : MutableList<String> = rightList.sortedDescending().toMutableList()
        val leftListSorted : MutableList<String> = leftList.sorted().toMutableList()
        val result = "$rightT(   $rightListSorted|$leftListSorted   )$leftT"
        // Stripping the list brackets, commas and every space also removes spaces inside the
        // translated labels. With labels R and L, input "ur5,UL3,UR2" gives "R(52|3)L".
        return result.replace("[", "").replace("]","").replace(",","").replace(" ", "")
    }

}
