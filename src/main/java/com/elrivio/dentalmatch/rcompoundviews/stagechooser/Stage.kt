/*
 * Holds the four on/off stage flags that the chooser presenter toggles and hands to listeners.
 */
package com.elrivio.dentalmatch.rcompoundviews.stagechooser

class Stage(var byteIsChecked: Boolean = false,
            var sTrayIsChecked: Boolean = false,
            var tryInIsChecked: Boolean = false,
            var fitIsChecked: Boolean = false
)
