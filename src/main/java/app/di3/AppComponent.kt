/*
 * Declares the application's Dagger graph, combining the providers of AppProviders, NetworkModule
 * and DatabaseModule. It exposes one members-injection method per screen, adapter or helper. Each
 * inject method takes an object already created elsewhere and fills its @Inject members from this
 * graph, so it must run before that object reads them. provideFactory opens the AppInjector child
 * graph from module instances that the caller supplies.
 */
package app.di3

import app.database.DatabaseModule
import app.di.AppInjector
import app.di.NetworkModule
import app.dashboard.sorting.dialog.SortingDialogFragment
import app.driver.inject.DriverDetailsCard
import app.driver.inject.form.DriversFragment
import app.driver.inject.view.EditDriverFragment
import app.taltazo.certificate.ApplyTaltazoFragment
import app.taltazo.certificate.TaltazoOfferDialog
import app.taltazo.certificate.ExpenseCardServiceDialog
import app.taltazo.certificate.GpsServiceDialog
import app.taltazo.vehicleclass.TaltazoVehicleDetailsFragment
import app.taltazo.vehicleclass.VehicleClassFragment
import app.fleet.ui.FleetTypeAdapter
import app.history.coordinate.HistoryRoute as CoordinateHistory
import app.icon.adapter.IconAdapter
import app.inject.geofence.GeofenceMapController
import app.inject.misc.AddGeofenceFragment
import app.language.dialog.LanguageDialogAdapter
import app.location.inject.LiveViewFragment
import app.location.inject.VehicleCtaBuilder
import app.report.checkmap.CheckOnMapsDialog
import app.report.input.InputHeaderHolder
import app.reports.movement.MovementReportFragment
import app.ui.sheet.filter.DateRangeOptionsViewModel
import app.taltazo.certificate.TaltazoBannerAdapter
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment
import com.ixlevio.document.activity.DocumentOperationsActivity
import com.ixlevio.document.adapter.display.DocumentDisplayAdapterViewHolder
import com.ixlevio.document.adapter.list.DocumentListAdapterViewHolder
import com.ixlevio.fuel.PrepaidCardViewHolder
import com.ixlevio.language.SelectLanguageFragment
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.notification.receivers.DeepLinkReceiver
import com.ixlevio.onboarding.activities.FleetInfoInputActivity
import com.ixlevio.reports.adapter.SuggestionsAdapter
import com.ixlevio.user.data.EnterOtpActivityLight
import com.ixlevio.user.geofence.controller.GeofenceListController
import dagger.Component
import javax.inject.Singleton
import vehicle.header.VehicleHeaderHolder as VehicleHeaderView

/**
 * Singleton-scoped bindings live as long as this component. Providers in AppProviders carry no
 * scope and produce a new object per injection.
 */
@Singleton
@Component(modules = [AppProviders::class, NetworkModule::class, DatabaseModule::class])
interface AppComponent {

    /**
     * A component method that takes module instances and returns AppInjector creates that
     * subcomponent. The subcomponent can also use every binding of this component.
     */
    fun provideFactory(
        networkModule: NetworkModule,
        databaseModule: DatabaseModule
    ): AppInjector

    /**
     * Members injection works on the declared parameter type. A subclass of DatePickerFragment
     * passed here gets only the members declared on DatePickerFragment and its supertypes filled.
     */
    fun injectDatePickerFragment(datePickerFragment: DatePickerFragment)

    fun injectDocumentOperationsActivity(documentOperationsActivity: DocumentOperationsActivity)

    fun injectDocumentDisplayAdapter(documentDisplayAdapter: DocumentDisplayAdapterViewHolder)

    fun injectDocumentListAdapter(documentListAdapter: DocumentListAdapterViewHolder)

    fun injectPrepaidCardViewHolder(prepaidCardViewHolder: PrepaidCardViewHolder)

    fun injectSelectLanguageFragment(selectLanguageFragment: SelectLanguageFragment)

    /**
     * Calling this again on the same instance reassigns its injected members, with new objects
     * from unscoped providers.
     */
    fun injectLocoNotificationManager(locoNotificationManager: LocoNotificationManager)

    fun injectDeepLinkReceiver(deepLinkReceiver: DeepLinkReceiver)

    fun injectFleetInfoInputActivity (fleetInfoInputActivity: FleetInfoInputActivity)

    fun injectSuggestionsAdapter(suggestionsAdapter: SuggestionsAdapter)

    /**
     * The parameter type decides which members are filled, so a different activity class needs its
     * own method.
     */
    fun injectEnterOtpActivity (enterOtpActivity: EnterOtpActivityLight)

    fun injectGeofenceListController(geofenceListController: GeofenceListController)

    /**
     * VehicleHeaderView is the import alias of vehicle.header.VehicleHeaderHolder, so the
     * parameter is that holder class.
     */
    fun injectVehicleHeaderView(vehicleHeaderView: VehicleHeaderView)

    fun injectLanguageDialogAdapter(languageDialogAdapter: LanguageDialogAdapter)

    fun injectFleetTypeAdapter(fleetTypeAdapter: FleetTypeAdapter)

    /**
     * Injects an existing view model instance; the call must come before the view model uses its
     * injected members.
     */
    fun injectDateRangeOptionsViewModel(dateRangeOptionsViewModel: DateRangeOptionsViewModel)

    fun injectSortingDialogFragment(sortingDialogFragment: SortingDialogFragment)

    fun injectCheckOnMapsDialog(checkOnMapsDialog: CheckOnMapsDialog)

    fun injectInputHeaderHolder(inputHeaderHolder: InputHeaderHolder)

    fun injectMovementReportFragment(movementReportFragment: MovementReportFragment)

    fun injectDriverDetailsCard(driverDetailsCard: DriverDetailsCard)

    fun injectEditDriverFragment(editDriverFragment: EditDriverFragment)

    fun injectDriversFragment(driversFragment: DriversFragment)

    fun injectGeofenceMapController(geofenceMapController: GeofenceMapController)

    fun injectAddGeofenceFragment(addGeofenceFragment: AddGeofenceFragment)

    fun injectVehicleClassFragment(vehicleClassFragment: VehicleClassFragment)

    fun injectTaltazoVehicleDetailsFragment(taltazoVehicleDetailsFragment: TaltazoVehicleDetailsFragment)

    /**
     * CoordinateHistory is the import alias of app.history.coordinate.HistoryRoute.
     */
    fun injectCoordinateHistory(coordinateHistory: CoordinateHistory)

    fun injectIconAdapter(iconAdapter: IconAdapter)

    fun injectLiveViewFragment(liveViewFragment: LiveViewFragment)

    fun injectVehicleCtaBuilder(vehicleCtaBuilder: VehicleCtaBuilder)

    fun injectTaltazoOfferDialog(taltazoOfferDialog: TaltazoOfferDialog)

    fun injectGpsServiceDialog(gpsServiceDialog: GpsServiceDialog)

    fun injectExpenseCardServiceDialog(expenseCardServiceDialog: ExpenseCardServiceDialog)

    fun injectTaltazoBannerAdapter(taltazoBannerAdapter: TaltazoBannerAdapter)

    /**
     * A class gains injection only once a method like this one names it, so each new target needs
     * its own method here.
     */
    fun injectApplyTaltazoFragment(applyTaltazoFragment: ApplyTaltazoFragment)


}
