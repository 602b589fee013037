/*
 * Filterable adapter contract: updateListCase receives a new list of ItemCase, and getFilter must
 * return a non-null Filter.
 */
package com.elrivio.dentalmatch.utils.interfaces

import android.widget.Filter
import android.widget.Filterable
import com.elrivio.dentalmatch.afragments.dashboard.listcases.ItemCase

interface IBaseItemCaseAdapter : Filterable{

    fun updateListCase(listItemCase: List<ItemCase>)

    override fun getFilter(): Filter

}
