/*
 * Tests of the dentist home activity's bottom navigation, back handling and loading overlay,
 * together with the Home helper object that every test in this folder uses. Home wraps clicks,
 * back presses and dialog answers. Each of these calls Dentist.idle() afterwards, so the UI has
 * settled before the next assertion. Home also reads views, dialogs and stored database values.
 * assertOnly checks that exactly one of three marker views is shown: the dashboard layout, the
 * profile name, or More's about item.
 */
package com.elrivio.dentalmatch.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun bottomNavigationShowsOneOfDashboardProfileAndMore() {
        Dentist.signedIn("Anna")
        val home = Dentist.home()
        assertOnly(home, R.id.coordinator_layout_dashboard)
        Home.click(home, R.id.itemMenu_profile)
        assertOnly(home, R.id.textVie_user_name_id)
        Home.click(home, R.id.itemMenu_more)
        assertOnly(home, R.id.item_about)
        Home.click(home, R.id.item_menu_dashboard)
        assertOnly(home, R.id.coordinator_layout_dashboard)
    }

    @Test
    fun backFollowsTheRuleOfEachScreen() {
        Dentist.signedIn()
        val home = Dentist.home()
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        // From either tab, a single back press returns to the dashboard, and the bottom bar's
        // selected item must follow it.
        for (tab in listOf(R.id.itemMenu_profile, R.id.itemMenu_more)) {
            Home.click(home, tab)
            Home.back(home)
            assertOnly(home, R.id.coordinator_layout_dashboard)
            assertEquals(R.id.item_menu_dashboard, nav.selectedItemId)
        }
        // From profile edit mode, the first back only leaves edit mode, so the name and the bar
        // show again. The second back returns to the dashboard, and the third finishes the
        // activity.
        Home.click(home, R.id.itemMenu_profile)
        Home.click(home, R.id.imageView_edit_profile_info)
        Home.back(home)
        assertTrue(Home.shown(home, R.id.textVie_user_name_id))
        assertTrue(nav.isShown)
        Home.back(home)
        Home.back(home)
        assertTrue(home.isFinishing)
    }

    @Test
    fun progressOverlayIsDismissedOnceTheDashboardHasLoaded() {
        Dentist.signedIn()
        val home = Dentist.home()
        assertTrue(Home.shown(home, R.id.layout_progress))
        // The overlay is expected to be gone once the main looper has run 300 ms of posted work,
        // which is the dashboard's load in this setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertFalse(Home.shown(home, R.id.layout_progress))
    }

    private fun assertOnly(home: Activity, id: Int) {
        val all = listOf(R.id.coordinator_layout_dashboard, R.id.textVie_user_name_id, R.id.item_about)
        // The view's entry name is the assertion message, so a failure names the offending view;
        // each id must be shown exactly when it is the expected one.
        all.forEach { assertEquals(home.resources.getResourceEntryName(it), it == id, Home.shown(home, it)) }
    }
}

/** What a person does on the home screens, for the tests of this folder. */
internal object Home {

    /**
     * The view for id must be in the current hierarchy; if it is missing, performClick is called
     * on null and throws.
     */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        Dentist.idle()
    }

    fun back(activity: Activity) {
        activity.onBackPressed()
        Dentist.idle()
    }

    /**
     * A view missing from the hierarchy counts as not shown, and isShown is also false when any
     * ancestor is hidden.
     */
    fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id)?.isShown == true

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The latest dialog's message. */
    fun dialogMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /** Presses a button (DialogInterface.BUTTON_*) of the latest dialog. */
    fun answer(which: Int) {
        // The latest dialog may be either an AppCompat or a framework AlertDialog; any other kind
        // gets no click, only the idle below.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
        }
        Dentist.idle()
    }

    /** The value stored at path, read as type. */
    fun <T> read(path: String, type: Class<T>): T? = Dentist.stored(path).getValue(type)
}
