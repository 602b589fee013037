/*
 * Turns an activity's visible view tree into text lines for tests to search. Each shown view with
 * a resource id or text becomes one line, and the latest dialog is added only while it is showing.
 */
package com.elrivio.dentalmatch

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog

/** What a person sees: the shown views of the activity's window and of the dialog on top of it. */
object Screen {

    fun describe(activity: Activity): String {
        val out = StringBuilder("${activity.javaClass.simpleName}\n")
        views(activity.window.decorView).forEach { out.append(line(it)) }
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            out.append("dialog\n")
            dialog.window?.decorView?.let { root -> views(root).forEach { out.append(line(it)) } }
        }
        return out.toString()
    }

    /** The shown views under root, in drawing order. */
    fun views(root: View): List<View> {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!root.isShown) return emptyList()
        val found = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) found += views(root.getChildAt(i))
        return found
    }

    private fun line(view: View): String {
        // Ids without a resource entry make getResourceEntryName throw, and runCatching turns that
        // into no id.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Empty text falls back to the hint, so a blank input field still shows its hint.
        val text = (view as? TextView)?.let { it.text?.toString()?.ifEmpty { it.hint?.toString() } }
        if (id == null && text.isNullOrEmpty()) return ""
        // Two spaces, the class name, then #entry and quoted text when present, e.g.
        // #emailEditText, which StartTest looks for as a substring.
        return "  ${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}\n"
    }
}
