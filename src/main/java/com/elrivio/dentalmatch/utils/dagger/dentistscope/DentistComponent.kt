/*
 * Injects the dentist-mode home activity and the fragments, compound views and dialogs shown under
 * it, using DentistModule plus bindings inherited from AppComponent such as Application,
 * FirebaseAuth and FireBaseUserEvents. Instances are created through
 * AppComponent.dentistComponentBuilder(); each built instance is one DentistScope, so a presenter
 * fetched by two targets injected from the same instance is the same object, while a second built
 * component yields new ones. Each inject method fills the @Inject members of exactly the type
 * named in its parameter, not of its subclasses.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope

import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode
import com.elrivio.dentalmatch.afragments.createcase.CreateNewCaseFragment
import com.elrivio.dentalmatch.afragments.dashboard.DashboardFragment
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsFragment
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingAppointmentsFragment
import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorFragment
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress.FullCaseDisplayedFragment
import com.elrivio.dentalmatch.afragments.more.MoreFragment
import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentFragment
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseFragment
import com.elrivio.dentalmatch.afragments.profile.ProfileFragment
import com.elrivio.dentalmatch.afragments.sendfeedback.SendFeedbackFragment
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserView
import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorDialogView
import com.elrivio.dentalmatch.rcompoundviews.appointment.AppointmentClockView
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationDialog
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsDialog
import com.elrivio.dentalmatch.rcompoundviews.rateapp.CustomDialogAppRating
import com.elrivio.dentalmatch.rcompoundviews.timeline.TimeLineView

import dagger.Subcomponent

@DentistScope
@Subcomponent(modules = [DentistModule::class])
interface DentistComponent {

    /**
     * Fragments that should share presenters with this activity must be injected from this same
     * component instance, not from a newly built one.
     */
    fun inject(homeActivityDentistMode: HomeActivityDentistMode)
    fun inject(createNewCase: CreateNewCaseFragment)
    fun inject(dashboard: DashboardFragment)
    fun inject(pastAppointmentsFragment: PastAppointmentsFragment)
    fun inject(upcomingAppointmentsFragment: UpcomingAppointmentsFragment)
    fun inject(docketFragment: DocketGeneratorFragment)
    fun inject(fullCaseDisplayedFragment: FullCaseDisplayedFragment)
    fun inject(moreFragment: MoreFragment)
    fun inject(printConsentFragment: PrintConsentFragment)
    fun inject(printCaseFragment: PrintCaseFragment)
    fun inject(profileFragment: ProfileFragment)
    fun inject(sendFeedbackFragment: SendFeedbackFragment)
    fun inject(applianceChooserView: ApplianceChooserView)
    fun inject(applianceCreatorDialog: ApplianceCreatorDialogView)
    fun inject(appointmentClockView: AppointmentClockView)
    fun inject(emailVerificationDialog: EmailVerificationDialog)
    fun inject(termsAndConditionsDialog: TermsAndConditionsDialog)
    fun inject(customDialogAppRating: CustomDialogAppRating)
    fun inject(timeLineView:TimeLineView)

    /**
     * The module setter is optional because DentistModule has a no-arg constructor; Dagger creates
     * one when build() is called without it.
     */
    @Subcomponent.Builder
    interface Builder {
        fun homeModule(homeModule: DentistModule): Builder
        fun build(): DentistComponent
    }
}
