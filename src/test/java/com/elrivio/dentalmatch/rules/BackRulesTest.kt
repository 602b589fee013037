package com.elrivio.dentalmatch.rules

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.dentalmatch.Dentist
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.dashboard.Dash
import com.elrivio.dentalmatch.dmodels.Case
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device back key on the screens above the dashboard (HomeTest takes the tabs' rules). */
@RunWith(RobolectricTestRunner::class)
class BackRulesTest {

    @Test
    fun backStepsFromDocketToFullCaseToDashboardAndLeavesEachCaseForm() {
        val home = Dash.home(Dentist.signedIn(), Case("b-1", patientName = "Mary", returnDateInMills = Dash.midnight(1) + 9 * Dash.HOUR))
        val nav = home.findViewById<View>(R.id.bottom_navigation_view)
        fun shown() = listOf("DOCKET_GENERATOR", "FULL_CASE_IN_PROGRESS", "CREATE_NEW_APPOINTMENT", "EDIT_APPOINTMENT")
            .filter { home.supportFragmentManager.findFragmentByTag(it) != null }
        fun step(view: View?) { if (view == null) home.onBackPressed() else view.performClick(); Dash.settle() }

        Dash.card(home.findViewById<RecyclerView>(R.id.recyclerview_upcoming_appointments), "Mary").performClick()
        Dash.settle()
        step(home.findViewById(R.id.fab_generate_docket))
        assertEquals(listOf("DOCKET_GENERATOR", "FULL_CASE_IN_PROGRESS"), shown())
        step(null)
        assertEquals(listOf("FULL_CASE_IN_PROGRESS"), shown())
        step(null)
        assertEquals(listOf<String>(), shown())
        assertTrue(nav.isShown)
        for ((opener, form) in listOf(R.id.fab_create_case to "CREATE_NEW_APPOINTMENT", R.id.imageView_ic_edit to "EDIT_APPOINTMENT")) {
            step(home.findViewById(opener))
            assertEquals(listOf(form), shown())
            assertFalse(nav.isShown)
            step(null)
            assertEquals(listOf<String>(), shown())
            assertTrue(form, nav.isShown)
        }
        assertFalse(home.isFinishing)
    }
}
