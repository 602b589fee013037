package com.elrivio.dentalmatch.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dmodels.User
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var dentist: User

    private fun profile(): Activity {
        dentist = Dentist.signedIn("Anna")
        val home = Dentist.home()
        Home.click(home, R.id.itemMenu_profile)
        return home
    }

    private fun stored() = Home.read("USERS/${dentist.id}/USER_DATA", User::class.java)!!

    private fun edit(home: Activity, field: Int, text: String) {
        Home.click(home, R.id.imageView_edit_profile_info)
        home.findViewById<EditText>(field).setText(text)
        Home.click(home, R.id.ButtonConfirmChanges)
    }

    @Test
    fun showsTheDetailsOfUserData() {
        val home = profile()
        mapOf(R.id.textVie_user_name_id to "Anna", R.id.textView_LastName to dentist.lastName,
            R.id.textVie_userEmail_show to dentist.email, R.id.textVie_show_phone to dentist.phoneNumber,
            R.id.textView_address_id to dentist.workPlaceAddress, R.id.textView_user_workPlace_name to dentist.workPlaceName)
            .forEach { (id, value) -> assertEquals(value, Home.text(home, id)) }
    }

    @Test
    fun editIconSwitchesToEditModeWithTheDetailsFilledIn() {
        val home = profile()
        Home.click(home, R.id.imageView_edit_profile_info)
        assertTrue(Home.shown(home, R.id.layout_profileUpdate))
        assertFalse(Home.shown(home, R.id.ConstraintLayout_textViewSecondaryInfoContainer))
        assertFalse(Home.shown(home, R.id.bottom_navigation_view))
        assertEquals("Anna", Home.text(home, R.id.EditTextUserName))
        assertEquals(dentist.workPlaceName, Home.text(home, R.id.EditTextUserSurgeryLabName))
    }

    @Test
    fun confirmingAChangeAsksAndYesSavesItToUserData() {
        val home = profile()
        edit(home, R.id.EditTextUserAddress, "1 High Street")
        assertEquals(home.getString(R.string.Alert_are_you_sure_you_want_to_save_the_changes), Home.dialogMessage())
        Home.answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals("1 High Street", stored().workPlaceAddress)
        assertEquals("1 High Street", Home.text(home, R.id.textView_address_id))
        assertTrue(Home.shown(home, R.id.bottom_navigation_view))
    }

    @Test
    fun noKeepsTheOldValues() {
        val home = profile()
        edit(home, R.id.EditTextUserName, "Bella")
        Home.answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Anna", stored().firstName)
        assertEquals("Anna", Home.text(home, R.id.textVie_user_name_id))
        assertTrue(Home.shown(home, R.id.ConstraintLayout_textViewSecondaryInfoContainer))
    }

    @Test
    fun anEmptyMandatoryFieldMarksTheProfileIncomplete() {
        val home = profile()
        assertFalse(Home.shown(home, R.id.imageView_red_info))
        edit(home, R.id.EditTextUserPhoneNumber, "")
        Home.answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(Home.shown(home, R.id.imageView_red_info))
        Home.click(home, R.id.ConstraintLayout_textViewSecondaryInfoContainer)
        assertTrue(Home.shown(home, R.id.layout_profileUpdate))
    }

    @Test
    fun aChosenPhotoIsUploadedAndItsUrlStored() {
        val home = profile()
        val photo = File(home.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        Home.click(home, R.id.imageView_chooseImage)
        val pick = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.data)
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Dentist.idle()
        val url = Uri.parse(stored().profileImageUri)
        assertArrayEquals(photo.readBytes(), File(url.path!!).readBytes())
        assertEquals("Anna", stored().firstName)
    }
}
