/*
 * Declares one inject overload per target class, so a component can fill the dependencies of the
 * listed activities, fragments, dialogs and controllers. Kotlin picks the overload by the
 * argument's static type, so a new target class needs its own overload here before it can be
 * injected.
 */
package app.vehicle.injection

import app.renewal.dialog.RenewalDialogFragment as RenewalFragment
import app.eta.EtaFragment
import app.history.coordinate.HistoryMapRenderer
import com.ixlevio.vehicle1.activity.VehicleDetailActivity
import com.ixlevio.vehicle1.history.HistoryController
import com.ixlevio.vehicle1.history.HistoryFragment
import com.ixlevio.vehicle1.history.HistoryPlayerController
import com.ixlevio.vehicle1.passbook.PassbookController
import com.ixlevio.vehicle1.setting.VehicleSettingFragment
import com.ixlevio.vehicle1.sharelocation.ShareLocationDialog

interface VehicleInjector {
    fun inject(target: VehicleDetailActivity)
    fun inject(target: HistoryController)
    fun inject(target: HistoryFragment)
    fun inject(target: HistoryPlayerController)
    fun inject(target: PassbookController)
    fun inject(target: VehicleSettingFragment)
    fun inject(target: ShareLocationDialog)
    fun inject(target: RenewalFragment)
    fun inject(target: EtaFragment)
    fun inject(target: HistoryMapRenderer)
}
