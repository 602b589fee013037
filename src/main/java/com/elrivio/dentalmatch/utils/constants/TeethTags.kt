/*
 * Thirty-two tag strings, eight for each of the prefixes ul, ur, ll and lr. Every value ends with
 * a comma, so concatenating tags yields a comma-separated list with a trailing comma.
 */
package com.elrivio.dentalmatch.utils.constants

object TeethTags {
  const val UL1 = "ul1,"
  const val UL2 = "ul2,"
  const val UL3 = "ul3,"
  const val UL4 = "ul4,"
  const val UL5 = "ul5,"
  const val UL6 = "ul6,"
  const val UL7 = "ul7,"
  const val UL8 = "ul8,"
  const val UR1 = "ur1,"
  const val UR2 = "ur2,"
  const val UR3 = "ur3,"
  const val UR4 = "ur4,"
  const val UR5 = "ur5,"
  const val UR6 = "ur6,"
  const val UR7 = "ur7,"
  const val UR8 = "ur8,"
  const val LL1 = "ll1,"
  const val LL2 = "ll2,"
  const val LL3 = "ll3,"
  const val LL4 = "ll4,"
  const val LL5 = "ll5,"
  const val LL6 = "ll6,"
  const val LL7 = "ll7,"
  const val LL8 = "ll8,"
  const val LR1 = "lr1,"
  const val LR2 = "lr2,"
  const val LR3 = "lr3,"
  const val LR4 = "lr4,"
  const val LR5 = "lr5,"
  const val LR6 = "lr6,"
  const val LR7 = "lr7,"
  const val LR8 = "lr8,"
}
