package com.ixlevio.landing.vehiclefragment.controller

/**
 * An injection target of the landing component (NavigationCallbacks); the vehicle list sorts
 * through VehicleTabs.buildSortTabs.
 */
class VehicleSortingDialogAdapter
