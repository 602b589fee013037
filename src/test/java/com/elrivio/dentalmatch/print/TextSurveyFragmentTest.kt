/*
 * Hosts the survey library's TextSurveyFragment in a bare FragmentActivity. It checks that the
 * fragment shows the question text and the pre-set "Well" in the answer box. It then checks that
 * typed text reaches the callback passed to newInstance, which appends it.e() to heard. After text
 * with letters, d() is expected to return that text. After whitespace only, the callback still
 * gets the raw text but d() is expected to return null.
 */
package com.elrivio.dentalmatch.print

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elrivio.dentalmatch.Dentist
import com.instabug.survey.R
import com.instabug.survey.models.b
import com.instabug.survey.ui.c.c_2
import com.instabug.survey.ui.c.f.TextSurveyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TextSurveyFragmentTest {

    @Test
    fun showsQuestionAndStoredAnswerAndStoresWhatIsTyped() {
        val heard = mutableListOf<String?>()
        val question = b("How did the appliance fit?").apply { b("Well") }
        val fragment = TextSurveyFragment.newInstance(question, c_2 { heard += it.e() })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView() works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals("How did the appliance fit?", view.findViewById<TextView>(R.id.instabug_text_view_question).text.toString())
        val answer = view.findViewById<EditText>(R.id.instabug_edit_text_answer)
        assertEquals("Well", answer.text.toString())
        // Runs pending main looper work before typing. Because heard must end up holding only "Too
        // tight", filling in the pre-set "Well" must not have reached the callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        answer.setText("Too tight")
        Dentist.idle()
        assertEquals(listOf<String?>("Too tight"), heard)
        assertEquals("Too tight", fragment.d())
        // Whitespace only: the callback must still report it unchanged.
        answer.setText("   ")
        assertEquals("   ", heard.last())
        assertNull(fragment.d())
    }
}
