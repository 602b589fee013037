// Stands in for Anko's alert dialogs (org.jetbrains.anko alert/AlertBuilder), which no registry
// serves: alert(message, title) { positiveButton/negativeButton/neutralPressed }.show(), built on
// android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Offers only three buttons, a message, a title and show, while Anko's AlertBuilder also has
 * items, a custom view, an icon and a cancelable setting.
 */
class AlertBuilder<out D : DialogInterface>(ctx: Context) {

    private val builder = AlertDialog.Builder(ctx)

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun neutralPressed(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNeutralButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    internal fun setMessage(message: String) {
        builder.setMessage(message)
    }

    internal fun setTitle(title: String) {
        builder.setTitle(title)
    }

    fun show(): DialogInterface = builder.show()
}

fun Context.alert(message: String, title: String? = null, init: (AlertBuilder<DialogInterface>.() -> Unit)? = null): AlertBuilder<DialogInterface> {
    return AlertBuilder<DialogInterface>(this).apply {
        if (title != null) setTitle(title)
        setMessage(message)
        if (init != null) init()
    }
}
