/*
 * Mutable list row pairing a case with its position and selection flag.
 */
package com.elrivio.dentalmatch.afragments.dashboard.listcases

import com.elrivio.dentalmatch.dmodels.Case

class ItemCase(var position: Int
               , var isSelected: Boolean
               , var data: Case)
