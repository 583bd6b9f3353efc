/*
 * Dagger factory whose create always returns the one shared INSTANCE, and whose get builds a new
 * VehicleInput on every call.
 */
package com.ixlevio.landing.vehiclefragment.model;

import dagger.internal.Factory;

public final class VehicleInput_Factory implements Factory<VehicleInput> {
    public static final VehicleInput_Factory INSTANCE = new VehicleInput_Factory();

    @Override
    public VehicleInput get() {
        return new VehicleInput();
    }

    public static VehicleInput_Factory create() {
        return INSTANCE;
    }
}
