/*
 * Declares the injection entry points for the dashboard, money-request, performance and support
 * screens, controllers and adapters. Each method takes the object to be populated as its only
 * argument, and the interface holds no logic of its own. Whatever implements it decides what each
 * call sets on its target, so a target must be handed in before it relies on those values.
 */
package app.dashboard.injection

import app.dashboard.fragment.DashboardFragment
import app.support.inject.context.HelpdeskFragment
import com.ixlevio.dashboard.moneyrequest.fragment.CheckPaymentLoadingFragment
import com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestController
import com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment
import com.ixlevio.dashboard.moneyrequest.fragment.IxlevioAccountDetailController
import com.ixlevio.dashboard.performance.fragment.PerformanceController
import com.ixlevio.landing.dashboard.adapter.PerformanceDataAdapter
import com.ixlevio.landing.dashboard.controller.dashboardcards.PrisaVelController
import com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceAssetController
import com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceDynamicController
import com.ixlevio.support.SupportFragmentController

/**
 * A class gets an entry here only by adding a method that takes that exact type. Passing a
 * subclass reaches whichever overload matches its declared type.
 */
interface DashboardInjector {
    fun injectCheckPaymentLoading(target: CheckPaymentLoadingFragment)
    fun injectLoadMoneyRequestController(target: LoadMoneyRequestController)
    fun injectLoadMoneyRequestFragment(target: LoadMoneyRequestFragment)
    fun injectIxlevioAccountDetailController(target: IxlevioAccountDetailController)
    fun injectPerformanceController(target: PerformanceController)
    fun injectPerformanceDataAdapter(target: PerformanceDataAdapter)
    fun injectPrisaVelController(target: PrisaVelController)
    fun injectPerformanceAssetController(target: PerformanceAssetController)
    fun injectPerformanceDynamicController(target: PerformanceDynamicController)
    fun injectSupportFragmentController(target: SupportFragmentController)
    /**
     * Fragments appear alongside controllers and an adapter, so targets are not limited to one
     * kind of Android component.
     */
    fun injectDashboardFragment(target: DashboardFragment)
    fun injectHelpdeskFragment(target: HelpdeskFragment)
}
