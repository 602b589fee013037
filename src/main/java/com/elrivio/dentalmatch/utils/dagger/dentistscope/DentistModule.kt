/*
 * Supplies the presenters and helpers used by the dentist-mode screens, each tied to DentistScope
 * so that a DentistComponent builds each one at most once and reuses it for all its injection
 * targets. Inputs such as Application, FirebaseAuth and FireBaseUserEvents come from the parent
 * AppComponent graph. Others are built here and feed one another: TextApplianceRetriever goes into
 * the case-text creator and on into DashboardPresenter, and DeviceStorage and ViewConverter go
 * into both print presenters. Dagger picks construction order from these parameter dependencies,
 * so the order of methods in the class has no effect.
 */
package com.elrivio.dentalmatch.utils.dagger.dentistscope

import android.app.AlarmManager
import android.app.Application
import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.elrivio.dentalmatch.afragments.createcase.CreateNewCaseContract
import com.elrivio.dentalmatch.afragments.createcase.CreateNewCasePresenter
import com.elrivio.dentalmatch.afragments.dashboard.DashboardContract
import com.elrivio.dentalmatch.afragments.dashboard.DashboardPresenter
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsContract
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsPresenter
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingContract
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingPresenter
import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorContract
import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorPresenter
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IFullCasePresenter
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress.FullCaseDisplayedFragment
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress.OrderDisplayedPresenter
import com.elrivio.dentalmatch.afragments.more.MoreContract
import com.elrivio.dentalmatch.afragments.more.MorePresenter
import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentContract
import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentPresenter
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseContract
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCasePresenter
import com.elrivio.dentalmatch.afragments.profile.ProfileContract
import com.elrivio.dentalmatch.afragments.profile.ProfilePresenter
import com.elrivio.dentalmatch.afragments.sendfeedback.SendFeedBackContract
import com.elrivio.dentalmatch.afragments.sendfeedback.SendFeedbackPresenter
import com.elrivio.dentalmatch.model.internalData.DeviceStorage
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserContract
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserPresenter
import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorContract
import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorPresenter
import com.elrivio.dentalmatch.rcompoundviews.appointment.AppointmentClockContract
import com.elrivio.dentalmatch.rcompoundviews.appointment.AppointmentClockPresenter
import com.elrivio.dentalmatch.rcompoundviews.circularprogress.CircleProgressContract
import com.elrivio.dentalmatch.rcompoundviews.circularprogress.CircleProgressPresenter
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationPresenter
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsContract
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsPresenter
import com.elrivio.dentalmatch.rcompoundviews.rateapp.RateAppContract
import com.elrivio.dentalmatch.rcompoundviews.rateapp.RateAppPresenter
import com.elrivio.dentalmatch.rcompoundviews.timeline.TimeLineContract
import com.elrivio.dentalmatch.rcompoundviews.timeline.TimeLinePresenter
import com.elrivio.dentalmatch.utils.FireBaseUserEvents
import com.elrivio.dentalmatch.utils.Text.ITextCaseCreator
import com.elrivio.dentalmatch.utils.Text.TextApplianceRetriever
import com.elrivio.dentalmatch.utils.Text.TextCaseCaseFile
import com.elrivio.dentalmatch.utils.converters.ViewConverter

import dagger.Module
import dagger.Provides

@Module
class DentistModule {


    /**
     * If a fragment is injected again from the same component, it gets back the same
     * CreateNewCasePresenter, together with any state that presenter kept.
     */
    @DentistScope
    @Provides
    fun providesNewCasePresenter(events: FireBaseUserEvents): CreateNewCaseContract.Presenter =
            CreateNewCasePresenter(events)

    /**
     * getSystemService returns an untyped object, hence the cast; the AlarmManager is looked up
     * once per component and then shared.
     */
    @DentistScope
    @Provides
    fun providesAlarmManager(application: Application): AlarmManager =
            application.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Binds the ITextCaseCreator interface to TextCaseCaseFile, built from the Application and the
     * scoped TextApplianceRetriever, so it shares that one retriever with any other consumer.
     */
    @DentistScope
    @Provides
    fun providesTextCaseFile(
            application: Application,
            textApplianceRetriever: TextApplianceRetriever): ITextCaseCreator =
            TextCaseCaseFile(application, textApplianceRetriever)

    @DentistScope
    @Provides
    fun providesTextApplianceRetriever(application: Application): TextApplianceRetriever =
            TextApplianceRetriever(application)

    /**
     * DashboardPresenter depends only on the interface, so changing the text-creator
     * implementation needs a change only in the providesTextCaseFile binding.
     */
    @DentistScope
    @Provides
    fun providesDashboardPresenter(
            textCaseCaseFile: ITextCaseCreator,
            events: FireBaseUserEvents): DashboardContract.Presenter =
            DashboardPresenter(textCaseCaseFile, events)

    @DentistScope
    @Provides
    fun providesProfilePresenter(events: FireBaseUserEvents): ProfileContract.Presenter =
            ProfilePresenter(events)

    /**
     * Bound under the exact generic type IFullCasePresenter<FullCaseDisplayedFragment>; an
     * injection site that asks for another type argument or for the raw interface will not match
     * this binding.
     */
    @DentistScope
    @Provides
    fun providesFullCaseDisplayedPresenter(events: FireBaseUserEvents): IFullCasePresenter<FullCaseDisplayedFragment> =
            OrderDisplayedPresenter(events)

    /**
     * PrintCasePresenter and PrintConsentPresenter receive the same DeviceStorage and
     * ViewConverter instances within one component.
     */
    @DentistScope
    @Provides
    fun providesPrintCasePresenter(events: FireBaseUserEvents, deviceStorage: DeviceStorage, viewConverter: ViewConverter): PrintCaseContract.Presenter =
            PrintCasePresenter(events, deviceStorage, viewConverter)

    @DentistScope
    @Provides
    fun providesPrintConsentPresenter(events: FireBaseUserEvents, deviceStorage: DeviceStorage, viewConverter: ViewConverter): PrintConsentContract.Presenter =
            PrintConsentPresenter(events, deviceStorage, viewConverter)

    @DentistScope
    @Provides
    fun providesViewConverter(): ViewConverter = ViewConverter()

    /**
     * Built from the Application rather than an activity, so the scoped instance can outlive any
     * single screen of the component.
     */
    @DentistScope
    @Provides
    fun providesDeviceStorage(application: Application): DeviceStorage =
            DeviceStorage(application)

    @DentistScope
    @Provides
    fun providesCustomDialogRateApp(events: FireBaseUserEvents): RateAppContract.Presenter =
            RateAppPresenter(events)

    /**
     * Receives the app-wide singleton FirebaseAuth from AndroidModule, so this presenter works
     * with the same auth instance as GoogleSignInHelper and the data wrappers.
     */
    @DentistScope
    @Provides
    fun providesEmailVerificationPresenter(mAuth: FirebaseAuth, mEvents: FireBaseUserEvents): EmailVerificationContract.Presenter =
            EmailVerificationPresenter(mAuth, mEvents)

    /**
     * The presenters from here down take no constructor arguments; the scope alone is what makes
     * each one shared within a component.
     */
    @DentistScope
    @Provides
    fun providesTimeLinePresenter(): TimeLineContract.Presenter =
            TimeLinePresenter()

    @DentistScope
    @Provides
    fun providesUpcomingPresenter(): UpcomingContract.Presenter =
            UpcomingPresenter()

    @DentistScope
    @Provides
    fun providesCompletedOrdersPresenter(): PastAppointmentsContract.Presenter =
            PastAppointmentsPresenter()

    @DentistScope
    @Provides
    fun providesCircleProgressPresenter(): CircleProgressContract.Presenter =
            CircleProgressPresenter()

    @DentistScope
    @Provides
    fun providesAppointmentClockPresenter(): AppointmentClockContract.Presenter =
            AppointmentClockPresenter()

    @DentistScope
    @Provides
    fun providesMorePresenter(events: FireBaseUserEvents): MoreContract.Presenter =
            MorePresenter(events)

    @DentistScope
    @Provides
    fun providesDocketGeneratorPresenter(): DocketGeneratorContract.Presenter =
            DocketGeneratorPresenter()

    @DentistScope
    @Provides
    fun providesApplianceChooserPresenter(): ApplianceChooserContract.Presenter =
            ApplianceChooserPresenter()

    @DentistScope
    @Provides
    fun providesApplianceCreatorPresenter(): ApplianceCreatorContract.Presenter =
            ApplianceCreatorPresenter()

    @DentistScope
    @Provides
    fun providesSendFeedbackPresenter(): SendFeedBackContract.Presenter =
            SendFeedbackPresenter()

    /**
     * Like the others, this binding is tied to DentistScope; removing the annotation would give
     * each injection site its own instance.
     */
    @DentistScope
    @Provides
    fun providesTermsAndConditionsPresenter(): TermsAndConditionsContract.Presenter =
            TermsAndConditionsPresenter()

}
