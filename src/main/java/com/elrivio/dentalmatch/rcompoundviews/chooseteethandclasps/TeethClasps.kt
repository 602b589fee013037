/*
 * Mutable pair holding the teeth and clasps selection strings.
 */
package com.elrivio.dentalmatch.rcompoundviews.chooseteethandclasps

data class TeethClasps(var teeth: String, var clasps: String)
