/*
 * Builds the app's object graph. Builder takes an AndroidModule, and the constructor turns it into
 * cached providers for the Firebase database, auth, storage, analytics, Google sign-in and
 * Application, plus the MainViewModelFactory and FireBaseUserEvents built on top of them.
 * FirstActivity is filled directly from these providers. Login, sign-up and dentist screens are
 * filled by inner subcomponents whose builders come from this object. Those inner classes read the
 * outer providers, so their presenters share the same app-wide auth, events and view-model
 * factory, while each subcomponent instance keeps its own cache of presenters.
 */
package com.elrivio.dentalmatch.utils.dagger.androidscope;

import android.app.AlarmManager;
import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;
import com.elrivio.dentalmatch.activities.first.FirstActivity;
import com.elrivio.dentalmatch.activities.first.FirstActivity_MembersInjector;
import com.elrivio.dentalmatch.activities.first.FirstContract;
import com.elrivio.dentalmatch.activities.first.GoogleSignInHelper;
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode;
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeActivityDentistMode_MembersInjector;
import com.elrivio.dentalmatch.activities.home.homedentistmode.HomeContract;
import com.elrivio.dentalmatch.afragments.authentication.login.LogInContract;
import com.elrivio.dentalmatch.afragments.authentication.login.LoginFragment;
import com.elrivio.dentalmatch.afragments.authentication.login.LoginFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.authentication.signup.SignUpContract;
import com.elrivio.dentalmatch.afragments.authentication.signup.SignUpFragment;
import com.elrivio.dentalmatch.afragments.authentication.signup.SignUpFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.createcase.CreateNewCaseContract;
import com.elrivio.dentalmatch.afragments.createcase.CreateNewCaseFragment;
import com.elrivio.dentalmatch.afragments.createcase.CreateNewCaseFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.dashboard.DashboardContract;
import com.elrivio.dentalmatch.afragments.dashboard.DashboardFragment;
import com.elrivio.dentalmatch.afragments.dashboard.DashboardFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsContract;
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsFragment;
import com.elrivio.dentalmatch.afragments.dashboard.listcases.pastappointments.PastAppointmentsFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingAppointmentsFragment;
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingAppointmentsFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.dashboard.listcases.upcoming.UpcomingContract;
import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorContract;
import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorFragment;
import com.elrivio.dentalmatch.afragments.docketgenerator.DocketGeneratorFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.IFullCasePresenter;
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress.FullCaseDisplayedFragment;
import com.elrivio.dentalmatch.afragments.fullcasedisplayed.fullcaseinprogress.FullCaseDisplayedFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.more.MoreContract;
import com.elrivio.dentalmatch.afragments.more.MoreFragment;
import com.elrivio.dentalmatch.afragments.more.MoreFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentContract;
import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentFragment;
import com.elrivio.dentalmatch.afragments.print.PrintConsent.PrintConsentFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseContract;
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseFragment;
import com.elrivio.dentalmatch.afragments.print.printcase.PrintCaseFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.profile.ProfileContract;
import com.elrivio.dentalmatch.afragments.profile.ProfileFragment;
import com.elrivio.dentalmatch.afragments.profile.ProfileFragment_MembersInjector;
import com.elrivio.dentalmatch.afragments.sendfeedback.SendFeedBackContract;
import com.elrivio.dentalmatch.afragments.sendfeedback.SendFeedbackFragment;
import com.elrivio.dentalmatch.afragments.sendfeedback.SendFeedbackFragment_MembersInjector;
import com.elrivio.dentalmatch.bviewmodels.MainViewModelFactory;
import com.elrivio.dentalmatch.model.FireBaseUserCases;
import com.elrivio.dentalmatch.model.FireBaseUserCases_Factory;
import com.elrivio.dentalmatch.model.FireBaseUserStorageMediaData;
import com.elrivio.dentalmatch.model.internalData.DeviceStorage;
import com.elrivio.dentalmatch.model.settings.FireBaseUserSettings;
import com.elrivio.dentalmatch.model.settings.FireBaseUserSettings_Factory;
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserContract;
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserView;
import com.elrivio.dentalmatch.rcompoundviews.appliancechooser.ApplianceChooserView_MembersInjector;
import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorContract;
import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorDialogView;
import com.elrivio.dentalmatch.rcompoundviews.appliancecreatordialog.ApplianceCreatorDialogView_MembersInjector;
import com.elrivio.dentalmatch.rcompoundviews.appointment.AppointmentClockContract;
import com.elrivio.dentalmatch.rcompoundviews.appointment.AppointmentClockView;
import com.elrivio.dentalmatch.rcompoundviews.appointment.AppointmentClockView_MembersInjector;
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationContract;
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationDialog;
import com.elrivio.dentalmatch.rcompoundviews.dialogs.emailverification.EmailVerificationDialog_MembersInjector;
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsContract;
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsDialog;
import com.elrivio.dentalmatch.rcompoundviews.dialogs.termsandcoditions.TermsAndConditionsDialog_MembersInjector;
import com.elrivio.dentalmatch.rcompoundviews.rateapp.CustomDialogAppRating;
import com.elrivio.dentalmatch.rcompoundviews.rateapp.CustomDialogAppRating_MembersInjector;
import com.elrivio.dentalmatch.rcompoundviews.rateapp.RateAppContract;
import com.elrivio.dentalmatch.rcompoundviews.timeline.TimeLineContract;
import com.elrivio.dentalmatch.rcompoundviews.timeline.TimeLineView;
import com.elrivio.dentalmatch.rcompoundviews.timeline.TimeLineView_MembersInjector;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents;
import com.elrivio.dentalmatch.utils.FireBaseUserEvents_Factory;
import com.elrivio.dentalmatch.utils.Text.ITextCaseCreator;
import com.elrivio.dentalmatch.utils.Text.TextApplianceRetriever;
import com.elrivio.dentalmatch.utils.converters.ViewConverter;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistComponent;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesAlarmManagerFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesApplianceChooserPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesApplianceCreatorPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesAppointmentClockPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesCompletedOrdersPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesCustomDialogRateAppFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesDashboardPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesDeviceStorageFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesDocketGeneratorPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesEmailVerificationPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesFullCaseDisplayedPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesMorePresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesNewCasePresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesPrintCasePresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesPrintConsentPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesProfilePresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesSendFeedbackPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesTermsAndConditionsPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesTextApplianceRetrieverFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesTextCaseFileFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesTimeLinePresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesUpcomingPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.dentistscope.DentistModule_ProvidesViewConverterFactory;
import com.elrivio.dentalmatch.utils.dagger.loginscope.LogInComponent;
import com.elrivio.dentalmatch.utils.dagger.loginscope.LogInModule;
import com.elrivio.dentalmatch.utils.dagger.loginscope.LogInModule_ProvidesLogInPresenterFactory;
import com.elrivio.dentalmatch.utils.dagger.signupscope.SignUpComponent;
import com.elrivio.dentalmatch.utils.dagger.signupscope.SignUpModule;
import com.elrivio.dentalmatch.utils.dagger.signupscope.SignUpModule_ProvidesSignUpPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per app-wide dependency. Every provider except
 * providesFireBaseUserDataProvider is wrapped in DoubleCheck, which caches the first result of
 * get() and returns that same object on later calls for the life of this component.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Kept as a field as well as being read in initialize, because getGoogleSignInHelper,
     * getPresenter and getPresenter2 call module methods on it each time an injection happens.
     */
    private AndroidModule androidModule;
    /**
     * One cached database reference, handed as a provider to the user data, cases, storage media
     * and settings providers below.
     */
    private Provider<DatabaseReference> providesDataBaseReference$app_releaseProvider;
    /**
     * One cached FirebaseAuth, shared by the data providers, the events provider, the login,
     * sign-up and email verification presenters, and returned by LogInComponentImpl.mAuth.
     */
    private Provider<FirebaseAuth> provideFireBaseAuthInstance$app_releaseProvider;
    /**
     * Typed as the concrete factory and not wrapped in DoubleCheck, so each get() on it calls the
     * module method again instead of returning a cached object. It is only passed into the
     * view-model factory provider in initialize.
     */
    private AndroidModule_ProvidesFireBaseUserDataFactory providesFireBaseUserDataProvider;
    private Provider<FireBaseUserCases> fireBaseUserCasesProvider;
    private Provider<StorageReference> provideFireBaseStorageReference$app_releaseProvider;
    private Provider<FireBaseUserStorageMediaData> providesFireBaseUserStorage$app_releaseProvider;
    private Provider<FireBaseUserSettings> fireBaseUserSettingsProvider;
    /**
     * A single MainViewModelFactory instance, injected into FirstActivity and into most login,
     * sign-up and dentist screens, so they all draw view models from the same factory.
     */
    private Provider<MainViewModelFactory> provideViewModelFactoryProvider;
    /**
     * A single FireBaseUserEvents instance, used by the outer presenters and by many dentist,
     * login and sign-up providers and screens.
     */
    private Provider<FireBaseUserEvents> fireBaseUserEventsProvider;
    private Provider<FirebaseAnalytics> provideFireBaseAnalyticsProvider;
    private Provider<GoogleSignInApi> provideGoogleSignInApiProvider;
    /**
     * Read only by DentistComponentImpl, where the alarm manager, text appliance retriever, text
     * case file and device storage providers are built from it.
     */
    private Provider<Application> providesApplicationProvider;

    /**
     * Private, so Builder.build() is the only way in, and it has already rejected a missing
     * module. The module is copied before initialize runs, although initialize itself reads the
     * module from the builder.
     */
    private DaggerAppComponent(Builder builder) {

        this.androidModule = builder.androidModule;
        initialize(builder);

    }

    /**
     * Entry point for creating the component. The caller must set androidModule on the returned
     * Builder before calling build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new GoogleSignInHelper on every call. The GoogleSignInApi, FirebaseAuth and events
     * objects come from cached providers, but the sign-in options are requested from the module
     * again each time, and the helper itself is not stored. Both presenter getters call it, so
     * each FirstActivity injection and each HomeActivityDentistMode injection gets its own helper.
     */
    private GoogleSignInHelper getGoogleSignInHelper() {

        return AndroidModule_ProvideFirstGoogleSignInHelperFactory.proxyProvideFirstGoogleSignInHelper(androidModule,
                provideGoogleSignInApiProvider.get(),
                AndroidModule_ProvidesGoogleSignInOptionsFactory.proxyProvidesGoogleSignInOptions(androidModule),
                provideFireBaseAuthInstance$app_releaseProvider.get(),
                fireBaseUserEventsProvider.get());

    }

    /**
     * Returns a new FirstContract presenter on each call, built from the shared events object and
     * a fresh sign-in helper. Only injectFirstActivity uses it.
     */
    private FirstContract.Presenter getPresenter() {
        return AndroidModule_ProvideFirstPresenterFactory.proxyProvideFirstPresenter(androidModule,
                fireBaseUserEventsProvider.get(),
                getGoogleSignInHelper());
    }

    /**
     * Returns a new home presenter on each call. It is called from
     * DentistComponentImpl.injectHomeActivityDentistMode, so every injection of that activity gets
     * a fresh presenter and helper. The dentist presenters, by contrast, are cached per
     * subcomponent.
     */
    private HomeContract.Presenter getPresenter2() {

        return AndroidModule_ProvideHomePresenterFactory.proxyProvideHomePresenter(androidModule,
                fireBaseUserEventsProvider.get(),
                getGoogleSignInHelper());
    }

    /**
     * Nothing is created yet; DoubleCheck defers each module call until the first get(). The order
     * still matters. Each factory receives provider objects rather than values, so a field must be
     * assigned before any line that passes it on. Moving a line above its dependency would hand
     * that factory a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Assigned first because the user data, cases, storage media and settings providers on the
        // following lines all take it.
        this.providesDataBaseReference$app_releaseProvider = DoubleCheck.provider(AndroidModule_ProvidesDataBaseReference$app_releaseFactory.create(builder.androidModule));
        // Assigned second because user data, storage media, settings and events all take the auth
        // provider.
        this.provideFireBaseAuthInstance$app_releaseProvider = DoubleCheck.provider(AndroidModule_ProvideFireBaseAuthInstance$app_releaseFactory.create(builder.androidModule));
        this.providesFireBaseUserDataProvider = AndroidModule_ProvidesFireBaseUserDataFactory.create(builder.androidModule, providesDataBaseReference$app_releaseProvider, provideFireBaseAuthInstance$app_releaseProvider);
        // FireBaseUserCases gets its own factory, and the database reference is its only input.
        this.fireBaseUserCasesProvider = DoubleCheck.provider(FireBaseUserCases_Factory.create(providesDataBaseReference$app_releaseProvider));
        this.provideFireBaseStorageReference$app_releaseProvider = DoubleCheck.provider(AndroidModule_ProvideFireBaseStorageReference$app_releaseFactory.create(builder.androidModule));
        // Needs the storage reference from the line above together with the database and auth
        // providers, so it cannot be moved above any of them.
        this.providesFireBaseUserStorage$app_releaseProvider = DoubleCheck.provider(AndroidModule_ProvidesFireBaseUserStorage$app_releaseFactory.create(builder.androidModule, provideFireBaseStorageReference$app_releaseProvider, providesDataBaseReference$app_releaseProvider, provideFireBaseAuthInstance$app_releaseProvider));
        this.fireBaseUserSettingsProvider = DoubleCheck.provider(FireBaseUserSettings_Factory.create(providesDataBaseReference$app_releaseProvider, provideFireBaseAuthInstance$app_releaseProvider));
        // Placed after all four data providers because it takes them. The user data provider it
        // receives is the uncached one, so the view-model factory can obtain a new user data
        // object on each get() it makes.
        this.provideViewModelFactoryProvider = DoubleCheck.provider(AndroidModule_ProvideViewModelFactoryFactory.create(builder.androidModule, providesFireBaseUserDataProvider, fireBaseUserCasesProvider, providesFireBaseUserStorage$app_releaseProvider, fireBaseUserSettingsProvider));
        this.provideFireBaseAnalyticsProvider = DoubleCheck.provider(AndroidModule_ProvideFireBaseAnalyticsFactory.create(builder.androidModule));
        // Uses this. to read the analytics provider assigned on the line above and the auth
        // provider. Events must exist before the presenters and the subcomponents, which all read
        // this field.
        this.fireBaseUserEventsProvider = DoubleCheck.provider(FireBaseUserEvents_Factory.create(this.provideFireBaseAnalyticsProvider, this.provideFireBaseAuthInstance$app_releaseProvider));
        // Used only by getGoogleSignInHelper, which is called at injection time, so its position
        // after the events provider is not significant.
        this.provideGoogleSignInApiProvider = DoubleCheck.provider(AndroidModule_ProvideGoogleSignInApiFactory.create(builder.androidModule));
        // Assigned last; only the dentist subcomponent reads it, and that subcomponent is built
        // after this constructor has finished.
        this.providesApplicationProvider = DoubleCheck.provider(AndroidModule_ProvidesApplicationFactory.create(builder.androidModule));
    }


    /**
     * Fills FirstActivity's fields on the instance passed in; nothing new is created except its
     * presenter.
     */
    @Override
    public void inject(FirstActivity firstActivity) {
        injectFirstActivity(firstActivity);
    }

    /**
     * Each call returns a new builder, and each build() on it creates a separate
     * SignUpComponentImpl with its own cached presenter.
     */
    @Override
    public SignUpComponent.Builder signUpComponentBuilder() {
        return new SignUpComponentBuilder();
    }


    /**
     * Each call returns a new builder, so separately built login components do not share a
     * presenter, although they share the outer auth and events objects.
     */
    @Override
    public LogInComponent.Builder logInComponentBuilder() {
        return new LogInComponentBuilder();
    }

    /**
     * Each call returns a new builder. Screens injected through different DentistComponent
     * instances get different presenters, and screens injected through the same instance share
     * them.
     */
    @Override
    public DentistComponent.Builder dentistComponentBuilder() {
        return new DentistComponentBuilder();
    }


    /**
     * Sets the shared view-model factory first, then a presenter built fresh by getPresenter.
     * Returns the same instance it was given.
     */
    private FirstActivity injectFirstActivity(FirstActivity instance) {
        FirstActivity_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
        FirstActivity_MembersInjector.injectMPresenter(instance, getPresenter());
        return instance;
    }


    /**
     * Inner, non-static class, so the impl it builds can read the outer component's providers
     * directly.
     */
    private final class DentistComponentBuilder implements DentistComponent.Builder {
        private DentistModule dentistModule;


        @Override
        public DentistComponent build() {
            // Falls back to a default DentistModule, so build() works even if homeModule was never
            // called.
            if (dentistModule == null) {
                this.dentistModule = new DentistModule();
            }
            return new DentistComponentImpl(this);
        }

        /**
         * Despite its name, takes a DentistModule. A null argument is rejected by checkNotNull
         * with a NullPointerException. If called twice, the last module wins.
         */
        @Override
        public DentistComponentBuilder homeModule(DentistModule dentistModule) {
            this.dentistModule = Preconditions.checkNotNull(dentistModule);
            return this;
        }
    }

    /**
     * Holds cached providers for the dentist screens. Each instance has its own cache, so two
     * fragments injected through the same instance receive the same presenter object, while a new
     * build() produces new ones.
     */
    private final class DentistComponentImpl implements DentistComponent {


        private Provider<CreateNewCaseContract.Presenter> providesNewCasePresenterProvider;
        private Provider<AlarmManager> providesAlarmManagerProvider;
        private Provider<TextApplianceRetriever> providesTextApplianceRetrieverProvider;
        private Provider<ITextCaseCreator> providesTextCaseFileProvider;
        private Provider<DashboardContract.Presenter> providesDashboardPresenterProvider;
        private Provider<RateAppContract.Presenter> providesCustomDialogRateAppProvider;
        private Provider<ProfileContract.Presenter> providesProfilePresenterProvider;
        /**
         * Parameterised with the fragment type it serves; only FullCaseDisplayedFragment receives
         * it.
         */
        private Provider<IFullCasePresenter<FullCaseDisplayedFragment>> providesFullCaseDisplayedPresenterProvider;
        /**
         * This is the presenter that PastAppointmentsFragment receives.
         */
        private Provider<PastAppointmentsContract.Presenter> providesCompletedOrdersPresenterProvider;
        private Provider<TermsAndConditionsContract.Presenter> providesTermsAndConditionsPresenterProvider;
        private Provider<EmailVerificationContract.Presenter> providesEmailVerificationPresenterProvider;
        private Provider<DeviceStorage> providesDeviceStorageProvider;
        private Provider<ViewConverter> providesViewConverterProvider;
        private Provider<PrintCaseContract.Presenter> providesPrintCasePresenterProvider;
        private Provider<PrintConsentContract.Presenter> providesPrintConsentPresenterProvider;
        private Provider<TimeLineContract.Presenter> providesTimeLinePresenterProvider;
        private Provider<AppointmentClockContract.Presenter> providesAppointmentClockPresenterProvider;
        private Provider<UpcomingContract.Presenter> providesUpcomingPresenterProvider;
        private Provider<MoreContract.Presenter> providesMorePresenterProvider;
        private Provider<DocketGeneratorContract.Presenter> providesDocketGeneratorPresenterProvider;
        private Provider<ApplianceChooserContract.Presenter> providesApplianceChooserPresenterProvider;
        private Provider<ApplianceCreatorContract.Presenter> providesApplianceCreatorPresenterProvider;
        private Provider<SendFeedBackContract.Presenter> providesSendFeedbackPresenterProvider;


        /**
         * Runs after the outer constructor has completed, so every outer provider read in
         * initialize is already assigned.
         */
        private DentistComponentImpl(DentistComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final DentistComponentBuilder builder) {
            // The new case presenter takes only the shared events provider from the outer
            // component.
            this.providesNewCasePresenterProvider = DoubleCheck.provider(DentistModule_ProvidesNewCasePresenterFactory.create(builder.dentistModule, fireBaseUserEventsProvider));
            // Built from the Application provider. Within one subcomponent, CreateNewCaseFragment
            // and DashboardFragment receive the same AlarmManager.
            this.providesAlarmManagerProvider = DoubleCheck.provider(DentistModule_ProvidesAlarmManagerFactory.create(builder.dentistModule, providesApplicationProvider));
            this.providesTextApplianceRetrieverProvider = DoubleCheck.provider(DentistModule_ProvidesTextApplianceRetrieverFactory.create(builder.dentistModule, providesApplicationProvider));
            // Takes the retriever provider from the line above, so the two lines cannot be
            // swapped.
            this.providesTextCaseFileProvider = DoubleCheck.provider(DentistModule_ProvidesTextCaseFileFactory.create(builder.dentistModule, providesApplicationProvider, providesTextApplianceRetrieverProvider));
            // Takes the text case file provider from the line above as well as the shared events
            // provider.
            this.providesDashboardPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesDashboardPresenterFactory.create(builder.dentistModule, providesTextCaseFileProvider, fireBaseUserEventsProvider));
            this.providesCustomDialogRateAppProvider = DoubleCheck.provider(DentistModule_ProvidesCustomDialogRateAppFactory.create(builder.dentistModule, fireBaseUserEventsProvider));
            this.providesProfilePresenterProvider = DoubleCheck.provider(DentistModule_ProvidesProfilePresenterFactory.create(builder.dentistModule, fireBaseUserEventsProvider));
            this.providesFullCaseDisplayedPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesFullCaseDisplayedPresenterFactory.create(builder.dentistModule, fireBaseUserEventsProvider));
            // Depends only on the module, so its position in this list is free.
            this.providesCompletedOrdersPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesCompletedOrdersPresenterFactory.create(builder.dentistModule));
            this.providesTermsAndConditionsPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesTermsAndConditionsPresenterFactory.create(builder.dentistModule));
            // The only dentist provider that takes the outer FirebaseAuth provider, which it uses
            // together with events.
            this.providesEmailVerificationPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesEmailVerificationPresenterFactory.create(builder.dentistModule, provideFireBaseAuthInstance$app_releaseProvider, fireBaseUserEventsProvider));
            this.providesDeviceStorageProvider = DoubleCheck.provider(DentistModule_ProvidesDeviceStorageFactory.create(builder.dentistModule, providesApplicationProvider));
            this.providesViewConverterProvider = DoubleCheck.provider(DentistModule_ProvidesViewConverterFactory.create(builder.dentistModule));
            // Takes device storage and the view converter from the two lines above. The consent
            // presenter on the next line receives the same two cached providers, so both print
            // screens share one storage object and one converter.
            this.providesPrintCasePresenterProvider = DoubleCheck.provider(DentistModule_ProvidesPrintCasePresenterFactory.create(builder.dentistModule, fireBaseUserEventsProvider, providesDeviceStorageProvider, providesViewConverterProvider));
            this.providesPrintConsentPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesPrintConsentPresenterFactory.create(builder.dentistModule, fireBaseUserEventsProvider, providesDeviceStorageProvider, providesViewConverterProvider));
            // The timeline, clock, upcoming, docket, appliance and feedback presenters below
            // depend only on the module; the more presenter also takes events.
            this.providesTimeLinePresenterProvider = DoubleCheck.provider(DentistModule_ProvidesTimeLinePresenterFactory.create(builder.dentistModule));
            this.providesAppointmentClockPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesAppointmentClockPresenterFactory.create(builder.dentistModule));
            this.providesUpcomingPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesUpcomingPresenterFactory.create(builder.dentistModule));
            this.providesMorePresenterProvider = DoubleCheck.provider(DentistModule_ProvidesMorePresenterFactory.create(builder.dentistModule, fireBaseUserEventsProvider));
            this.providesDocketGeneratorPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesDocketGeneratorPresenterFactory.create(builder.dentistModule));
            this.providesApplianceChooserPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesApplianceChooserPresenterFactory.create(builder.dentistModule));
            this.providesApplianceCreatorPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesApplianceCreatorPresenterFactory.create(builder.dentistModule));
            this.providesSendFeedbackPresenterProvider = DoubleCheck.provider(DentistModule_ProvidesSendFeedbackPresenterFactory.create(builder.dentistModule));
        }


        /**
         * Each public inject overload only delegates to a private injectX method that sets fields
         * through that type's MembersInjector. Java picks the overload from the static type of the
         * argument.
         */
        @Override
        public void inject(CreateNewCaseFragment newCaseFragment) {
            injectCreateNewCaseFragment(newCaseFragment);
        }

        @Override
        public void inject(DashboardFragment dashboardFragment) {
            injectDashboardFragment(dashboardFragment);
        }

        @Override
        public void inject(HomeActivityDentistMode mode) {
            injectHomeActivityDentistMode(mode);
        }

        @Override
        public void inject(CustomDialogAppRating rating) {
            injectCustomDialogAppRating(rating);
        }

        @Override
        public void inject(ProfileFragment profileFragment) {
            injectProfileFragment(profileFragment);
        }

        @Override
        public void inject(FullCaseDisplayedFragment fullCaseDisplayedFragment) {
            injectFullCaseDisplayedFragment(fullCaseDisplayedFragment);
        }

        @Override
        public void inject(PastAppointmentsFragment completedCaseFragment) {
            injectPastAppointmentsFragment(completedCaseFragment);
        }

        @Override
        public void inject(TermsAndConditionsDialog termsAndConditionsDialog) {
            injectTermsAndConditionsDialog(termsAndConditionsDialog);
        }

        @Override
        public void inject(EmailVerificationDialog emailVerificationDialog) {
            injectEmailVerificationDialog(emailVerificationDialog);
        }

        @Override
        public void inject(PrintCaseFragment printCaseFragment) {
            injectPrintCaseFragment(printCaseFragment);
        }

        @Override
        public void inject(PrintConsentFragment printConsentFragment) {
            injectPrintConsentFragment(printConsentFragment);
        }

        @Override
        public void inject(TimeLineView timeLineView) {
            injectTimeLineView(timeLineView);
        }

        @Override
        public void inject(AppointmentClockView appointmentClockView) {
            injectAppointmentClockView(appointmentClockView);
        }

        @Override
        public void inject(UpcomingAppointmentsFragment upcomingAppointmentsFragment) {
            injectUpcomingAppointmentsFragment(upcomingAppointmentsFragment);
        }

        @Override
        public void inject(MoreFragment moreFragment) {
            injectMoreFragment(moreFragment);
        }

        @Override
        public void inject(DocketGeneratorFragment docketGeneratorFragment) {
            injectDocketGeneratorFragment(docketGeneratorFragment);
        }

        @Override
        public void inject(ApplianceChooserView applianceChooserView) {
            injectApplianceChooserView(applianceChooserView);
        }

        @Override
        public void inject(ApplianceCreatorDialogView creatorDialogView) {
            injectApplianceCreatorDialogView(creatorDialogView);
        }

        @Override
        public void inject(SendFeedbackFragment sendFeedbackFragment) {
            injectSendFeedbackFragment(sendFeedbackFragment);
        }

        /**
         * The presenter and AlarmManager are cached by this subcomponent. The view-model factory
         * and analytics come from the outer component and are shared app-wide.
         */
        private CreateNewCaseFragment injectCreateNewCaseFragment(CreateNewCaseFragment instance) {
            CreateNewCaseFragment_MembersInjector.injectMPresenter(instance, providesNewCasePresenterProvider.get());
            CreateNewCaseFragment_MembersInjector.injectMAlarmManager(instance, providesAlarmManagerProvider.get());
            CreateNewCaseFragment_MembersInjector.injectMMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            CreateNewCaseFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            return instance;
        }

        /**
         * Receives the most fields of any dentist screen. Its presenter carries the text case file
         * and events, and the fragment also gets events and analytics directly.
         */
        private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            DashboardFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            DashboardFragment_MembersInjector.injectMPresenter(instance, providesDashboardPresenterProvider.get());
            DashboardFragment_MembersInjector.injectMAlarmManager(instance, providesAlarmManagerProvider.get());
            DashboardFragment_MembersInjector.injectMEvents(instance, fireBaseUserEventsProvider.get());
            DashboardFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            return instance;
        }

        /**
         * Unlike the other dentist screens, its presenter comes from the outer getPresenter2 and
         * is new on every injection. The view-model factory and events are the shared instances.
         */
        private HomeActivityDentistMode injectHomeActivityDentistMode(HomeActivityDentistMode instance) {
            HomeActivityDentistMode_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            HomeActivityDentistMode_MembersInjector.injectMPresenter(instance, getPresenter2());
            HomeActivityDentistMode_MembersInjector.injectMEvents(instance, fireBaseUserEventsProvider.get());
            return instance;
        }

        /**
         * Gets the cached rate-app presenter, so repeated dialogs injected through one
         * subcomponent reuse it.
         */
        private CustomDialogAppRating injectCustomDialogAppRating(CustomDialogAppRating instance) {
            CustomDialogAppRating_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            CustomDialogAppRating_MembersInjector.injectMPresenter(instance, providesCustomDialogRateAppProvider.get());
            return instance;
        }

        /**
         * Four fields are set; the presenter and the events object it was built with are the same
         * shared events instance that is injected into the fragment directly.
         */
        private ProfileFragment injectProfileFragment(ProfileFragment instance) {
            ProfileFragment_MembersInjector.injectMEvents(instance, fireBaseUserEventsProvider.get());
            ProfileFragment_MembersInjector.injectMPresenter(instance, providesProfilePresenterProvider.get());
            ProfileFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            ProfileFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            return instance;
        }

        /**
         * Receives the fragment-typed full case presenter cached by this subcomponent, plus
         * events, the view-model factory and analytics.
         */
        private FullCaseDisplayedFragment injectFullCaseDisplayedFragment(FullCaseDisplayedFragment instance) {
            FullCaseDisplayedFragment_MembersInjector.injectMEvents(instance, fireBaseUserEventsProvider.get());
            FullCaseDisplayedFragment_MembersInjector.injectMPresenter(instance, providesFullCaseDisplayedPresenterProvider.get());
            FullCaseDisplayedFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            FullCaseDisplayedFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            return instance;
        }

        /**
         * Receives the presenter stored in providesCompletedOrdersPresenterProvider, plus
         * analytics, events and the view-model factory.
         */
        private PastAppointmentsFragment injectPastAppointmentsFragment(PastAppointmentsFragment instance) {
            PastAppointmentsFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            PastAppointmentsFragment_MembersInjector.injectMEvents(instance, fireBaseUserEventsProvider.get());
            PastAppointmentsFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            PastAppointmentsFragment_MembersInjector.injectMPresenter(instance, providesCompletedOrdersPresenterProvider.get());
            return instance;
        }

        /**
         * Gets analytics and a presenter that depends only on the module.
         */
        private TermsAndConditionsDialog injectTermsAndConditionsDialog(TermsAndConditionsDialog instance) {
            TermsAndConditionsDialog_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            TermsAndConditionsDialog_MembersInjector.injectMPresenter(instance, providesTermsAndConditionsPresenterProvider.get());
            return instance;
        }

        /**
         * Only the presenter is set. This dialog reaches FirebaseAuth only through the presenter's
         * own provider.
         */
        private EmailVerificationDialog injectEmailVerificationDialog(EmailVerificationDialog instance) {
            EmailVerificationDialog_MembersInjector.injectMPresenter(instance, providesEmailVerificationPresenterProvider.get());
            return instance;
        }

        /**
         * The presenter carries the shared device storage and view converter, and the fragment
         * also gets the view-model factory and analytics.
         */
        private PrintCaseFragment injectPrintCaseFragment(PrintCaseFragment instance) {
            PrintCaseFragment_MembersInjector.injectMPresenter(instance, providesPrintCasePresenterProvider.get());
            PrintCaseFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            PrintCaseFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            return instance;
        }

        /**
         * Mirrors injectPrintCaseFragment, using the consent presenter, which shares the same
         * storage and converter instances.
         */
        private PrintConsentFragment injectPrintConsentFragment(PrintConsentFragment instance) {
            PrintConsentFragment_MembersInjector.injectMPresenter(instance, providesPrintConsentPresenterProvider.get());
            PrintConsentFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            PrintConsentFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            return instance;
        }

        /**
         * Only the presenter is set, so every TimeLineView injected through one subcomponent
         * shares a single presenter object.
         */
        private TimeLineView injectTimeLineView(TimeLineView instance) {
            TimeLineView_MembersInjector.injectMPresenter(instance, providesTimeLinePresenterProvider.get());
            return instance;
        }

        /**
         * The clock view gets its cached presenter and the shared events object.
         */
        private AppointmentClockView injectAppointmentClockView(AppointmentClockView instance) {
            AppointmentClockView_MembersInjector.injectMPresenter(instance, providesAppointmentClockPresenterProvider.get());
            AppointmentClockView_MembersInjector.injectMEvents(instance, fireBaseUserEventsProvider.get());
            return instance;
        }

        /**
         * Receives the cached upcoming presenter, events and the view-model factory, but no
         * analytics.
         */
        private UpcomingAppointmentsFragment injectUpcomingAppointmentsFragment(UpcomingAppointmentsFragment instance) {
            UpcomingAppointmentsFragment_MembersInjector.injectMPresenter(instance, providesUpcomingPresenterProvider.get());
            UpcomingAppointmentsFragment_MembersInjector.injectMEvents(instance, fireBaseUserEventsProvider.get());
            UpcomingAppointmentsFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Only the presenter is set, even though that presenter was built with the events
         * provider.
         */
        private MoreFragment injectMoreFragment(MoreFragment instance) {
            MoreFragment_MembersInjector.injectMPresenter(instance, providesMorePresenterProvider.get());
            return instance;
        }

        /**
         * Only the presenter is set; it has no dependencies beyond the module.
         */
        private DocketGeneratorFragment injectDocketGeneratorFragment(DocketGeneratorFragment instance) {
            DocketGeneratorFragment_MembersInjector.injectMPresenter(instance, providesDocketGeneratorPresenterProvider.get());
            return instance;
        }

        /**
         * Every ApplianceChooserView injected through one subcomponent shares the same presenter.
         */
        private ApplianceChooserView injectApplianceChooserView(ApplianceChooserView instance) {
            ApplianceChooserView_MembersInjector.injectMPresenter(instance, providesApplianceChooserPresenterProvider.get());
            return instance;
        }

        /**
         * Every creator dialog injected through one subcomponent shares the same presenter.
         */
        private ApplianceCreatorDialogView injectApplianceCreatorDialogView(ApplianceCreatorDialogView instance) {
            ApplianceCreatorDialogView_MembersInjector.injectMPresenter(instance, providesApplianceCreatorPresenterProvider.get());
            return instance;
        }

        /**
         * Sets the view-model factory before the presenter; the two calls are independent.
         */
        private SendFeedbackFragment injectSendFeedbackFragment(SendFeedbackFragment instance) {
            SendFeedbackFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            SendFeedbackFragment_MembersInjector.injectMPresenter(instance, providesSendFeedbackPresenterProvider.get());
            return instance;
        }

    }

    /**
     * Inner class so that the login component can reach the outer auth, events, view-model factory
     * and analytics providers.
     */
    private final class LogInComponentBuilder implements LogInComponent.Builder {

        private LogInModule logInModule;

        @Override
        public LogInComponent build() {
            // Uses a default LogInModule when none was set.
            if (logInModule == null) {
                this.logInModule = new LogInModule();
            }
            return new LogInComponentImpl(this);
        }

        /**
         * A null argument is rejected with a NullPointerException; a later call replaces an
         * earlier module.
         */
        @Override
        public LogInComponentBuilder logInModule(LogInModule logInModule) {
            this.logInModule = Preconditions.checkNotNull(logInModule);
            return this;
        }
    }

    /**
     * Caches one login presenter per instance; everything else it injects comes from the outer
     * component.
     */
    private final class LogInComponentImpl implements LogInComponent {

        private Provider<LogInContract.Presenter> providesLogInPresenterProvider;


        private LogInComponentImpl(LogInComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final LogInComponentBuilder builder) {
            // Builds the login presenter from the outer auth and events providers; the argument
            // order must match the factory's create parameters.
            this.providesLogInPresenterProvider = DoubleCheck.provider(LogInModule_ProvidesLogInPresenterFactory.create(builder.logInModule, provideFireBaseAuthInstance$app_releaseProvider, fireBaseUserEventsProvider));
        }

        @Override
        public void inject(LoginFragment loginFragment) {
            injectLoginFragment(loginFragment);
        }

        /**
         * Returns the app-wide FirebaseAuth. Because the outer provider is DoubleCheck-wrapped,
         * this is the same object the login presenter was built with. DaggerAppComponent.this
         * names the outer field explicitly.
         */
        @Override
        public FirebaseAuth mAuth() {
            return DaggerAppComponent.this.provideFireBaseAuthInstance$app_releaseProvider.get();
        }

        /**
         * Sets the shared view-model factory, the cached presenter and shared analytics on the
         * given fragment and returns it.
         */
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            LoginFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            LoginFragment_MembersInjector.injectMPresenter(instance, providesLogInPresenterProvider.get());
            LoginFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            return instance;
        }
    }

    /**
     * Inner class for the same reason as the login builder: the impl reads outer providers.
     */
    private final class SignUpComponentBuilder implements SignUpComponent.Builder {

        private SignUpModule signUpModule;

        @Override
        public SignUpComponent build() {
            // Uses a default SignUpModule when none was set.
            if (signUpModule == null) {
                this.signUpModule = new SignUpModule();
            }
            return new SignUpComponentImpl(this);
        }

        /**
         * A null argument is rejected with a NullPointerException; a later call replaces an
         * earlier module.
         */
        @Override
        public SignUpComponentBuilder signUpModule(SignUpModule signUpModule) {
            this.signUpModule = Preconditions.checkNotNull(signUpModule);
            return this;
        }
    }

    /**
     * Caches one sign-up presenter per instance.
     */
    private final class SignUpComponentImpl implements SignUpComponent {

        private Provider<SignUpContract.ISignUpPresenter> providesSignUpPresenterProvider;


        private SignUpComponentImpl(SignUpComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SignUpComponentBuilder builder) {
            // Passes events before auth, the reverse of the login factory's order; each order has
            // to match its own factory's create parameters.
            this.providesSignUpPresenterProvider = DoubleCheck.provider(SignUpModule_ProvidesSignUpPresenterFactory.create(builder.signUpModule,
                    fireBaseUserEventsProvider, provideFireBaseAuthInstance$app_releaseProvider));
        }

        /**
         * Delegates to injectSignUpFragment below.
         */
        @Override
        public void inject(SignUpFragment signUpFragment) {
            injectSignUpFragment(signUpFragment);
        }

        /**
         * Sets the same three kinds of field as the login fragment: the shared view-model factory,
         * the cached presenter and shared analytics.
         */
        private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
            SignUpFragment_MembersInjector.injectMainViewModelFactory(instance, provideViewModelFactoryProvider.get());
            SignUpFragment_MembersInjector.injectMPresenter(instance, providesSignUpPresenterProvider.get());
            SignUpFragment_MembersInjector.injectMAnalytics(instance, provideFireBaseAnalyticsProvider.get());
            return instance;
        }
    }



    /**
     * The only way to construct the component, because the constructor is private.
     */
    public static final class Builder {
        private AndroidModule androidModule;

        private Builder() {
        }

        /**
         * checkBuilderRequirement throws an IllegalStateException if androidModule was never set.
         * Each successful call builds a separate component with its own cached providers, so two
         * builds give two independent object graphs.
         */
        public AppComponent build() {

            Preconditions.checkBuilderRequirement(this.androidModule, AndroidModule.class);
            return new DaggerAppComponent(this);
        }

        /**
         * A null argument is rejected with a NullPointerException. If called twice, the last
         * module wins.
         */
        public  Builder androidModule(AndroidModule androidModule) {

            this.androidModule = Preconditions.checkNotNull(androidModule);
            return this;
        }
    }

}
