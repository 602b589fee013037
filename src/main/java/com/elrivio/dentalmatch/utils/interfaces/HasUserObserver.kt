/*
 * Single-method contract; implementers start their observation in observerUser.
 */
package com.elrivio.dentalmatch.utils.interfaces

interface HasUserObserver{

    fun observerUser()

}
