/*
 * Tests of the profile tab: showing details from USER_DATA, edit mode, the yes and no answers to
 * the save dialog, the incomplete-profile marker, and photo upload. profile() signs in "Anna",
 * keeps the returned User in dentist, opens home and taps Profile. stored() reads USER_DATA back
 * for the same id. edit() enters edit mode, types into one field and taps confirm. It leaves the
 * confirmation dialog open, so each test answers it itself.
 */
package com.elrivio.dentalmatch.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Set only by profile(), so stored() or any use of dentist before profile() throws.
     */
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
        // setText replaces the whole field, so an empty string blanks it completely.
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
        // The saved value must reach both the database and the read-only view, and the bottom bar
        // must return once editing ends.
        assertEquals("1 High Street", stored().workPlaceAddress)
        assertEquals("1 High Street", Home.text(home, R.id.textView_address_id))
        assertTrue(Home.shown(home, R.id.bottom_navigation_view))
    }

    @Test
    fun noKeepsTheOldValues() {
        val home = profile()
        edit(home, R.id.EditTextUserName, "Bella")
        Home.answer(DialogInterface.BUTTON_NEGATIVE)
        // A negative answer keeps the original name in the store and on screen, and returns to the
        // read-only details panel.
        assertEquals("Anna", stored().firstName)
        assertEquals("Anna", Home.text(home, R.id.textVie_user_name_id))
        assertTrue(Home.shown(home, R.id.ConstraintLayout_textViewSecondaryInfoContainer))
    }

    @Test
    fun anEmptyMandatoryFieldMarksTheProfileIncomplete() {
        val home = profile()
        assertFalse(Home.shown(home, R.id.imageView_red_info))
        // The phone number counts as mandatory here: saving it empty shows the red info icon, and
        // tapping the details panel then reopens edit mode.
        edit(home, R.id.EditTextUserPhoneNumber, "")
        Home.answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(Home.shown(home, R.id.imageView_red_info))
        Home.click(home, R.id.ConstraintLayout_textViewSecondaryInfoContainer)
        assertTrue(Home.shown(home, R.id.layout_profileUpdate))
    }

    @Test
    fun eachChosenPhotoIsUploadedStoredAndShownAndItsSpinnerGoes() {
        val home = profile()
        // Two different colours, so the second pass shows that the image is replaced rather than
        // left over from the first.
        for (colour in listOf(Color.RED, Color.BLUE)) {
            val photo = File(home.cacheDir, "photo$colour.png")
            val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            // PNG is lossless and ignores the quality argument, so the decoded pixel (0, 0) can be
            // compared exactly with the colour.
            photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Home.click(home, R.id.imageView_chooseImage)
            // Reading nextStartedActivityForResult consumes the intent that the choose-image tap
            // started; it must be a pick from the external images URI.
            val pick = shadowOf(home).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.data)
            // Delivers the photo's file URI as the pick result, the way the gallery would.
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            Dentist.idle()
            assertTrue(Home.shown(home, R.id.ProgressBarProfileEdit))
            val url = Uri.parse(stored().profileImageUri)
            // The stored profileImageUri must point to a local file with the same bytes as the
            // picked photo; path!! throws if the URI has no path.
            assertArrayEquals(photo.readBytes(), File(url.path!!).readBytes())
            // Glide decodes on threads of its own; the spinner goes 5 s after the stored user changes.
            repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
            // 50 rounds of 20 ms sleep plus 200 ms of looper time give Glide's threads about 1 s
            // of wall time and the looper 10 s, which is past the 5 s delay.
            assertFalse(Home.shown(home, R.id.ProgressBarProfileEdit))
            val shown = home.findViewById<ImageView>(R.id.ImageViewUserPhoto).drawable
            // as? turns a non-bitmap drawable into null, which fails the colour check instead of
            // throwing.
            assertEquals(colour, (shown as? BitmapDrawable)?.bitmap?.getPixel(0, 0))
        }
        // Uploading photos must leave the other USER_DATA fields, such as the first name,
        // unchanged.
        assertEquals("Anna", stored().firstName)
    }
}
