/*
 * Declares the contract through which a long list of app classes are handed to an injector, plus
 * factory-style methods that each derive a narrower injector or component from one argument. Five
 * provide methods return a new object built from their argument. provideAddressPicker and every
 * inject overload return Unit, so any effect lands on the argument or on state held by an
 * implementation. Which inject overload runs is fixed at compile time by the static type of the
 * argument. Several imports are renamed with as, so those overloads take the original classes. No
 * implementation, call order or shared state is declared here.
 */
package app.di

import app.dashboard.features.FeatureGate
import app.dashboard.injection.DashboardInjector
import app.base.landing.dashboard.injection.PlaceholderHolder
import app.di4.ComponentInjector
import app.di4.InjectorRegistry
import document.injection.DocumentComponent
import document.injection.Timestamp
import app.report.time.ReportTimestamp
import app.report.time.ReportVisitor
import app.vehicle.injection.VehicleInjector
import app.vehicle.injection.VehicleInjectorModule
import app.offercard.OfferCardAdapter
import app.home.di.LandingTabsController
import app.update.AppUpdateChecker
import app.tellator.TellatorInfoViewModel
import app.vehicle.viewholder.VehicleViewHolder
import vehicle.header.VehicleHeaderHolder
import app.vehicle.manager.VehicleManager
import app.ixdetix.IxdeTixViewModel
import app.prisavel.presenter.PrisaVelPresenterImpl
import app.fleet.ui2.FleetSizeFragment
import app.taltazo.vehicle.VehicleBulkAddController
import app.cards.injection.ConsentDialog
import app.money.TransactionStatusFragment
import app.core.manager.DataFetcher
import app.core.manager.DatabaseManager
import app.data.manager.DriverManager
import app.data.manager.PrepaidCardManager
import app.data.manager.VehicleSensorsManager
import app.data.manager.VehicleStateDataManager
import app.data.manager.WalletDataManager
import app.rating.RatingViewModel
import app.ui.base.BaseActivity
import app.apiresponse.repository.BaseDao
import app.movement.viewmodel.MovementReportViewModel
import app.sensor.inject.SensorListAdapter
import app.document.viewmodel.DocumentFragViewModel
import app.driver.inject.DriversListHolder
import app.driver.inject.bind.DriverSearchPresenter
import app.driver.inject.view.DriverFormPresenter
import app.taltazo.inject.view.KycViewModel
import app.taltazo.inject.form.ActiveLimitFragment
import app.taltazo.inject.form.DeactivateLimitDialog
import app.taltazo.inject.form.LimitViewModel
import app.geofence.search.GeofenceSearchController
import app.geofence.search.GeofenceListPresenter
import app.inject.login.EnterOtpFragment
import app.inject.login.VerifyPhoneFragment
import app.inject.login.session.BaseLoginViewModel
import app.inject.profile.edit.SelectUnitViewModel
import app.inject.profile.edit.UserDataViewModel
import app.inject.vehicle.ChangePasswordFragment
import app.inject.vehicle.ForgotPasswordFragment
import app.inject.vehicle.ResetPasswordFragment
import app.inject.vehicle.VerifyAccountFragment
import app.inject.vehicle.share.LogoutChangePasswordDialog
import app.inject.vehicle.detail.ChangePasswordViewModel
import app.inject.vehicle.detail.ResetPasswordViewModel
import app.inject.vehicle.detail.SetNewPasswordViewModel
import app.inject.vehicle.detail.OtpViewModel
import app.inject.report.TimezoneViewModel
import app.inject.share.ExpiredVehicleFragment
import app.inject.session.RenewalContactFragment
import app.inject.taltazo.RenewalListViewModel
import app.inject.taltazo.UnitViewModel
import app.inject.taltazo.RenewalViewModel
import app.taltazo.certificate.TyresDialog
import app.taltazo.certificate.BuySellServiceDialog
import app.taltazo.certificate.InsuranceServiceDialog
import app.taltazo.certificate.InstallationCertificateFragment
import app.wallet.data.VehicleSelectionViewModel
import app.address.AddressPicker
import com.ixlevio.vehicle1.sharelocation.ShareLocationDialog as ShareDialog
import com.ixlevio.ixdetix.IxdeTixActivity
import com.ixlevio.common.async.AppUpdateIntentService
import com.ixlevio.common.controller.PhoneNumberController
import com.ixlevio.common.manager.data.TaltaZoDataManager
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.LoadMoneyRequestViewModel
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.SelectPaymentModeViewModel
import app.dashboard.requests.LoadMoneyRequestListFragment as MoneyRequestListFragmentController
import com.ixlevio.taltazo.ConfirmAddVehiclesDialog
import com.ixlevio.taltazo_new.viewmodels.AddDeliveryAddressViewModel
import com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleClassFragmentViewModel
import com.ixlevio.taltazo_new.viewmodels.TaltazoVehicleDetailsFragmentViewModel
import com.ixlevio.fuel.ApplyTaltazoController
import com.ixlevio.fuel.ApplyGpsFragment
import com.ixlevio.fuel.AttachTaltazoDialog
import app.taltazo.certificate.BlockUnblockDialog as BlockUnblockTaltazoController
import com.ixlevio.fuel.TaltazoCardViewHolder
import com.ixlevio.fuel.TransactionController
import com.ixlevio.fuel.widget.FuelWidgetController
import com.ixlevio.landing.cardfragment.viewModels.CardListFragmentViewModel
import com.ixlevio.landing.dashboard.controller.topstories.TopStoryController
import com.ixlevio.landing.dashboard.wallet.BaseWalletViewController
import com.ixlevio.notification.InAppNotificationFragment
import com.ixlevio.notification.NotificationWorker
import com.ixlevio.notification.fcm.LocoFcmListenerService
import com.ixlevio.onboarding.activities.SelectRegionActivity
import com.ixlevio.reminder.adapter.ReminderFragmentAdapter
import app.reminder.ui.ReminderFragment as ReminderFragmentController
import com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel
import com.ixlevio.reportIssue.viewmodels.ReportIssueActivityViewModel
import com.ixlevio.reports.input.InputReportFragmentController
import com.ixlevio.requestform.RequestFormActivity
import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel
import com.ixlevio.sensor.viewmodels.SensorInformationViewModel
import com.ixlevio.splash.SplashActivity
import com.ixlevio.user.geofence.controller.AddGeofenceController
import com.ixlevio.user.login.LoginFragment
import com.ixlevio.user.login.NumberLoginFragment
import com.ixlevio.user.login.SubLoginActivity
import com.ixlevio.vehicle1.activity.VehicleIconDetailActivity
import com.ixlevio.vehicle1.controllers.DriverConsignerController
import com.ixlevio.vehicle1.controllers.VehicleControlController
import com.ixlevio.vehicle1.icon.controller.SelectIconController
import com.ixlevio.vehicle1.icon.fragment.SelectIconFragment
import com.ixlevio.vehicle1.immoblise.MobilizerController
import com.ixlevio.vehicle1.location.fragment.LocationFragmentViewModel
import com.ixlevio.vehicle1.namelist.fragment.VehicleNameListFragment
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel
import com.ixlevio.wallet.PassbookDownloadService
import com.ixlevio.wallet.fragment.BasePassbookController
import com.ixlevio.wallet.fragment.YesWalletController
import com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity

/**
 * Every member is abstract and takes exactly one parameter, so any implementing class must
 * override all of them, and adding a member here obliges every implementation to supply it.
 */
interface AppInjector {
    /**
     * Returns a DashboardInjector built from the given PlaceholderHolder. Unlike the inject
     * overloads, the caller gets the result back instead of a Unit return.
     */
    fun provideDashboardInjector(holder: PlaceholderHolder): DashboardInjector
    /**
     * Both InjectorRegistry and the returned ComponentInjector come from the app.di4 package, not
     * from this one.
     */
    fun provideComponentInjector(component: InjectorRegistry): ComponentInjector
    /**
     * ReportTimestamp comes from app.report.time. It is imported as a separate class, in a
     * different package, from the Timestamp taken by provideDocumentComponent.
     */
    fun provideReportVisitor(holder: ReportTimestamp): ReportVisitor
    /**
     * Timestamp here is document.injection.Timestamp, from a package outside app.
     */
    fun provideDocumentComponent(timestamp: Timestamp): DocumentComponent
    /**
     * VehicleInjectorModule and the returned VehicleInjector both come from app.vehicle.injection.
     */
    fun provideVehicleInjector(holder: VehicleInjectorModule): VehicleInjector
    /**
     * This is the first of the inject overloads. They all share one name, so on the JVM they are
     * told apart only by parameter type. Two overloads whose parameters resolve to the same class,
     * even through an import alias, would fail to compile as conflicting.
     */
    fun inject(activity: IxdeTixActivity)
    fun inject(intentService: AppUpdateIntentService)
    fun inject(controller: PhoneNumberController)
    fun inject(controller: TaltaZoDataManager)
    fun inject(viewModel: LoadMoneyRequestViewModel)
    fun inject(viewModel: SelectPaymentModeViewModel)
    /**
     * MoneyRequestListFragmentController is an import alias for
     * app.dashboard.requests.LoadMoneyRequestListFragment, so this overload takes that fragment
     * class. The alias name exists only in this file.
     */
    fun inject(controller: MoneyRequestListFragmentController)
    fun inject(dialog: ConfirmAddVehiclesDialog)
    fun inject(viewModel: AddDeliveryAddressViewModel)
    fun inject(viewModel: TaltazoVehicleClassFragmentViewModel)
    fun inject(viewModel: TaltazoVehicleDetailsFragmentViewModel)
    fun inject(controller: ApplyTaltazoController)
    fun inject(controller: ApplyGpsFragment)
    fun inject(controller: AttachTaltazoDialog)
    /**
     * BlockUnblockTaltazoController is an import alias for
     * app.taltazo.certificate.BlockUnblockDialog, which is the class this overload actually
     * accepts.
     */
    fun inject(controller: BlockUnblockTaltazoController)
    fun inject(viewHolder: TaltazoCardViewHolder)
    fun inject(controller: TransactionController)
    fun inject(controller: FuelWidgetController)
    fun inject(viewModel: CardListFragmentViewModel)
    fun inject(controller: TopStoryController)
    fun inject(controller: BaseWalletViewController)
    fun inject(fragment: InAppNotificationFragment)
    fun inject(worker: NotificationWorker)
    fun inject(fcmListenerService: LocoFcmListenerService)
    fun inject(activity: SelectRegionActivity)
    fun inject(adapter: ReminderFragmentAdapter)
    /**
     * ReminderFragmentController is an import alias for app.reminder.ui.ReminderFragment, so
     * callers pass that fragment, not a separate controller type.
     */
    fun inject(controller: ReminderFragmentController)
    fun inject(viewModel: ExistingIssueActivityViewModel)
    fun inject(viewModel: ReportIssueActivityViewModel)
    fun inject(controller: InputReportFragmentController)
    fun inject(activity: RequestFormActivity)
    fun inject(viewModel: FuelStatisticsViewModel)
    fun inject(viewModel: SensorInformationViewModel)
    fun inject(activity: SplashActivity)
    fun inject(controller: AddGeofenceController)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: NumberLoginFragment)
    fun inject(activity: SubLoginActivity)
    fun inject(activity: VehicleIconDetailActivity)
    fun inject(controller: DriverConsignerController)
    fun inject(controller: VehicleControlController)
    fun inject(controller: SelectIconController)
    fun inject(fragment: SelectIconFragment)
    fun inject(controller: MobilizerController)
    fun inject(viewModel: LocationFragmentViewModel)
    fun inject(fragment: VehicleNameListFragment)
    fun inject(viewModel: VehicleIconDetailsActivityViewModel)
    fun inject(passbookDownloadService: PassbookDownloadService)
    fun inject(passbookController: BasePassbookController)
    fun inject(yesWalletController: YesWalletController)

    fun inject(drivingLicenseWebActivity: DrivingLicenseWebActivity)
    fun inject(featureGate: FeatureGate)
    fun inject(offerCardAdapter: OfferCardAdapter)
    fun inject(landingTabsController: LandingTabsController)
    fun inject(appUpdateChecker: AppUpdateChecker)
    fun inject(tellatorInfoViewModel: TellatorInfoViewModel)
    fun inject(vehicleViewHolder: VehicleViewHolder)
    fun inject(headerHolder: VehicleHeaderHolder)
    fun inject(manager: VehicleManager)
    fun inject(viewModel: IxdeTixViewModel)
    fun inject(presenterImpl: PrisaVelPresenterImpl)
    fun inject(fragment: FleetSizeFragment)
    fun inject(vehicleBulkAddController: VehicleBulkAddController)
    fun inject(consentDialog: ConsentDialog)
    fun inject(transactionStatusFragment: TransactionStatusFragment)
    /**
     * DataFetcher and DatabaseManager come from app.core.manager, while the five managers after
     * them come from app.data.manager. Each of the seven has its own overload.
     */
    fun inject(dataFetcher: DataFetcher)
    fun inject(databaseManager: DatabaseManager)
    fun inject(driverManager: DriverManager)
    fun inject(prepaidCardManager: PrepaidCardManager)
    fun inject(vehicleSensorsManager: VehicleSensorsManager)
    fun inject(vehicleStateDataManager: VehicleStateDataManager)
    fun inject(walletDataManager: WalletDataManager)
    fun inject(ratingViewModel: RatingViewModel)
    /**
     * If a class with its own overload here also extends BaseActivity, a reference to it that is
     * statically typed as BaseActivity reaches only this overload. Kotlin picks the most specific
     * overload from the declared type, not the runtime type.
     */
    fun inject(baseActivity: BaseActivity)
    fun inject(baseDao: BaseDao)
    /**
     * Unlike the other provide methods, this one returns Unit and accepts a nullable
     * AddressPicker, so callers may pass null. What happens then is decided by the implementation.
     */
    fun provideAddressPicker(addressPicker: AddressPicker?)
    /**
     * The parameter name does not match the type here, nor for activity on GeofenceListPresenter
     * or fragment on TimezoneViewModel. Only the type decides which overload is called, and names
     * matter only when callers use named arguments.
     */
    fun inject(fragment: MovementReportViewModel)
    fun inject(sensorListAdapter: SensorListAdapter)
    fun inject(viewModel: DocumentFragViewModel)
    fun inject(holder: DriversListHolder)
    fun inject(presenter: DriverSearchPresenter)
    fun inject(view: DriverFormPresenter)
    fun inject(viewModel: KycViewModel)
    fun inject(fragment: ActiveLimitFragment)
    fun inject(dialog: DeactivateLimitDialog)
    fun inject(viewModel: LimitViewModel)
    fun inject(controller: GeofenceSearchController)
    fun inject(activity: GeofenceListPresenter)
    fun inject(fragment: EnterOtpFragment)
    fun inject(fragment: VerifyPhoneFragment)
    fun inject(viewModel: BaseLoginViewModel)
    fun inject(viewModel: SelectUnitViewModel)
    fun inject(viewModel: UserDataViewModel)
    fun inject(fragment: ChangePasswordFragment)
    fun inject(fragment: ForgotPasswordFragment)
    fun inject(fragment: ResetPasswordFragment)
    fun inject(fragment: VerifyAccountFragment)
    fun inject(fragment: LogoutChangePasswordDialog)
    fun inject(viewModel: ChangePasswordViewModel)
    fun inject(viewModel: ResetPasswordViewModel)
    fun inject(viewModel: SetNewPasswordViewModel)
    fun inject(viewModel: OtpViewModel)
    fun inject(fragment: TimezoneViewModel)
    fun inject(fragment: ExpiredVehicleFragment)
    /**
     * ShareDialog is an import alias for com.ixlevio.vehicle1.sharelocation.ShareLocationDialog,
     * so that dialog class is the accepted argument.
     */
    fun inject(dialog: ShareDialog)
    fun inject(fragment: RenewalContactFragment)
    fun inject(viewModel: RenewalListViewModel)
    fun inject(viewModel: UnitViewModel)
    fun inject(viewModel: RenewalViewModel)
    fun inject(controller: TyresDialog)
    fun inject(controller: BuySellServiceDialog)
    fun inject(controller: InsuranceServiceDialog)
    fun inject(fragment: InstallationCertificateFragment)
    /**
     * New targets are added as further overloads like this one. Their order in the interface
     * affects neither overload resolution nor the JVM signatures.
     */
    fun inject(viewModel: VehicleSelectionViewModel)
}
