// Stands in for Anko's system service shortcut Context.inputMethodManager (org.jetbrains.anko), which
// no registry serves.
package org.jetbrains.anko

import android.content.Context
import android.view.inputmethod.InputMethodManager

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
