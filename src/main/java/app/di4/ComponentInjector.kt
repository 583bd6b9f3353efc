/*
 * Declares the injection entry points a dependency graph must supply, one method per receiver
 * type, each taking the object to fill in. Only injectBrandListener returns a value, a
 * NavigationCallbacks built for the given PlaceholderHolder; the other methods return nothing.
 */
package app.di4

import app.core.manager.AppInitialiser
import app.driver.inject2.NalVehicleMap
import app.inject.profile.ProfileFragment
import app.landing.placeholder.NavigationCallbacks
import app.base.landing.home.placeholder.PlaceholderHolder
import com.ixlevio.prisavel.NearestPrisaVel
import com.ixlevio.user.data.UserPropertyActivity
import com.ixlevio.user.profile.EditProfileFragment

interface ComponentInjector {
    fun injectBrandListener(placeholderHolder: PlaceholderHolder): NavigationCallbacks
    fun injectNearestPrisaVel(nearestPrisaVel: NearestPrisaVel)
    fun injectUserPropertyActivity(userPropertyActivity: UserPropertyActivity)
    fun injectEditProfileFragment(editProfileFragment: EditProfileFragment)
    fun injectDependencies(appInitialiser: AppInitialiser)
    fun injectViewCallbacks(profileFragment: ProfileFragment)
    fun injectNalVehicleMap(nalVehicleMap:NalVehicleMap)



}
