package com.elrivio.dentalmatch.hometmp

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.Screen
import com.elrivio.dentalmatch.activities.first.FirstActivity
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.rcompoundviews.dialogs.caserating.CustomDialogRating
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationDialog
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsDialog
import com.elrivio.dentalmatch.rcompoundviews.rateapp.CustomDialogAppRating
import com.elrivio.dentalmatch.rcompoundviews.SelectGenderCompoundView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeCheckTmp {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun step(name: String, f: () -> Unit) {
        try { f(); println("OK $name") } catch (e: Throwable) {
            println("FAIL $name $e"); var c = e.cause; while (c != null) { println("   cause $c"); c = c.cause }
            e.stackTrace.take(8).forEach { println("     at $it") }
        }
    }

    @Test
    fun check() {
        step("inflate") {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
            activity.setTheme(R.style.AppTheme)
            val parent = FrameLayout(activity)
            for (l in listOf(R.layout.fragment_more, R.layout.fragment_feedback, R.layout.fragment_profile,
                    R.layout.dialog_custom_rating_pop_up, R.layout.rate_app_view, R.layout.dialog_fullscreen_email_verification,
                    R.layout.dialog_terms_and_conditions, R.layout.dialog_fullscreen_something_went_wrong, R.layout.layout_auth_sign_up)) {
                val v = LayoutInflater.from(activity).inflate(l, parent, false)
                println(" inflated " + activity.resources.getResourceEntryName(l) + " views=" + Screen.views(v).size)
            }
            val g = SelectGenderCompoundView(activity, null)
            println(" gender children=" + g.childCount)
        }
        step("first switch") {
            val a = Robolectric.buildActivity(FirstActivity::class.java).setup().get(); idle()
            a.findViewById<android.view.View>(R.id.btn_switch_lower)!!.performClick(); idle()
            println(" signIn=" + a.isSignIn)
            a.findViewById<android.view.View>(R.id.btn_switch_upper)!!.performClick(); idle()
            println(" signIn=" + a.isSignIn)
            a.showFullScreenError(); idle(); println(Screen.describe(a))
            step("terms") { TermsAndConditionsDialog(a).show(); idle(); println(Screen.describe(a)) }
            step("email") { EmailVerificationDialog(a).showDialog(null); idle(); println(Screen.describe(a)) }
            step("rating") { CustomDialogRating(a).show(); idle(); println(Screen.describe(a)) }
            step("apprating") { CustomDialogAppRating(a).show(); idle(); println(Screen.describe(a)) }
        }
        step("home") {
            val h = Robolectric.buildActivity(HomeActivityDentistMode::class.java).setup().get(); idle()
            println(Screen.describe(h))
            h.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.itemMenu_more; idle()
            println(Screen.describe(h))
            h.findViewById<android.view.View>(R.id.item_give_us_feedback)!!.performClick(); idle()
            println(Screen.describe(h))
            h.onBackPressed(); idle()
            h.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.itemMenu_profile; idle()
            println(Screen.describe(h))
            h.findViewById<android.view.View>(R.id.imageView_edit_profile_info)!!.performClick(); idle()
            println(Screen.describe(h))
        }
    }
}
