package com.elrivio.dentalmatch.afragments.fullcasedisplayed

import com.elrivio.dentalmatch.mvp.IBaseView
import com.elrivio.dentalmatch.utils.interfaces.HasCaseObserver
import com.elrivio.dentalmatch.utils.interfaces.HasLocaleCheck
import com.elrivio.dentalmatch.utils.interfaces.HasUserObserver

/**
 * Besides the calls below, an implementing view must also satisfy the user observer, case observer
 * and locale check contracts it extends, so all four sets of methods must be provided together.
 */
interface IFullCaseView : IBaseView,
    HasUserObserver,
    HasCaseObserver,
    HasLocaleCheck {

    /*
   Set the click listener on the case id
    */
    fun setOnCaseIdClickListener()

    /*
  Display the user's name in the appropriate header view
   */

    fun displayUserName(firstName: String)

    /*
     Display the user's work place name in the appropriate header view
      */

    fun displayUserWorkPlaceName(workPlaceName: String)

    /*
   Display the user's profile photo in the appropriate header view
    */

    fun displayUserProfilePhoto(profilePhoto: String)


    /*
    Save the content on the clipboard.
    @Param label label of the clipboard info
    @Param text text to be stored
     */
    fun saveOnClipBoard(label: String, text: String)

    /*
    Show a toast informing user that the content is on the clipboard
     */
    fun showToastCopiedOnClipboard()
}
