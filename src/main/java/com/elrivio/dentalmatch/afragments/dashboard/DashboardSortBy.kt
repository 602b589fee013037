/*
 * Two sort orders for dashboard case lists: creation date or return date.
 */
package com.elrivio.dentalmatch.afragments.dashboard

enum class DashboardSortBy(){
    CREATION_DATE,
    RETURN_DATE
}
