package com.elrivio.dentalmatch.dashtmp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.dentalmatch.R
import com.elrivio.dentalmatch.afragments.dashboard.RecyclerSectionItemDecoration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashInflateCheckTmp {
    private fun save(v: View, name: String, w: Int = 1080, h: Int = 1920) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, w, h)
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(b); c.drawColor(Color.WHITE); v.draw(c)
        FileOutputStream("/tmp/dash-shot-$name.png").use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun render() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val parent = FrameLayout(activity)
        val inf = LayoutInflater.from(activity)
        for ((l, n) in listOf(R.layout.fragment_dashboard to "dashboard", R.layout.fragments_consent_print_configuration to "consent",
                R.layout.fragments_full_case_displayed to "fullcase", R.layout.fragment_docket_generator to "docket")) {
            val v = inf.inflate(l, parent, false)
            v.findViewById<TextView>(R.id.textView_user_name)?.text = "J.Smith"
            v.findViewById<TextView>(R.id.textView_patient_name)?.text = "Jane"
            v.findViewById<TextView>(R.id.textView_patientName)?.text = "Jane"
            v.findViewById<TextView>(R.id.textView_patientLastName)?.text = "Doe"
            v.findViewById<TextView>(R.id.textView_case_id_value)?.text = "AB12CD"
            v.findViewById<View>(R.id.textView_noteHeader)?.visibility = View.VISIBLE
            v.findViewById<TextView>(R.id.note_id)?.text = "Please check the bite."
            save(v, n)
        }
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        val headers = listOf("Today", "Today", "Today", "Tomorrow", "Tomorrow", "Mon 3 June", "Mon 3 June", "Mon 3 June", "Tue 4 June")
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(inf.inflate(R.layout.item_appointment_holder, p, false)) {}
            override fun getItemCount() = headers.size
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, pos: Int) {
                h.itemView.findViewById<TextView>(R.id.textView_completedOn_value_id)!!.text = "1${pos}:30"
                h.itemView.findViewById<TextView>(R.id.patient_name_id)!!.text = "Patient"
                h.itemView.findViewById<TextView>(R.id.patient_last_name_id)!!.text = "No $pos"
            }
        }
        rv.addItemDecoration(RecyclerSectionItemDecoration(activity.resources.getDimensionPixelSize(R.dimen.sticky_header_offset), true,
            object : RecyclerSectionItemDecoration.SectionCallback {
                override fun isSection(position: Int) = position == 0 || headers[position] != headers[position - 1]
                override fun getSectionHeader(position: Int): CharSequence? = headers[position]
            }))
        save(rv, "list0")
        rv.scrollBy(0, 500)
        save(rv, "list1")
    }
}
