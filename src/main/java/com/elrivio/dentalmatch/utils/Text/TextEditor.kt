/*
 * String helpers that compose field labels. Each finished label starts on a new line.
 */
package com.elrivio.dentalmatch.utils.Text

import android.content.Context

fun createLabelFromId(context: Context, textInt: Int, spacesInFront: Int = 0,spacesEnd: Int = 1):String {
  // With the defaults and the text "Patient", the steps give "-Patient", then "-Patient:", then
  // "-Patient: ", then, with no leading spaces, "\n-Patient: ".
  return addNextInFront(addSpaceFront(addSpaceEnd(addColonEnd(addLineInFront(context.getString(textInt))),spacesEnd),spacesInFront))
}

fun createLabelFromTranslatedString(textInFrontWithOneSpace:String,
                                    text: String,
                                    spacesInFront: Int = 0,
                                    spacesEnd: Int = 1):String {
  // Unlike createLabelFromId, no dash or colon is added. The two strings are joined with one
  // space.
  return addNextInFront(addSpaceFront(addSpaceEnd("$textInFrontWithOneSpace $text",spacesEnd),spacesInFront))
}

fun addNextInFront(text: String) = "\n" + text

fun addLineInFront(text: String):String {
  return "-$text"
}

fun addColonEnd(text: String):String{
  return StringBuilder(text).append(":").toString()
}

fun addSpaceEnd(text: String, times: Int):String{
  val str = StringBuilder(text)
  // The loop runs `times` times. Zero or a negative count appends nothing.
  for (index in times-1 downTo 0){
    str.append(" ").toString()
  }

  return str.toString()
}
fun addSpaceFront(text: String, times: Int):String{
  val str = StringBuilder()
  for (index in times-1 downTo 0){
    str.append(" ").toString()
  }

  return str.append(text).toString()
}

fun createLabelWithValue(labelFunc: (String)->String, value:String) : String{
  return labelFunc(value)
}
