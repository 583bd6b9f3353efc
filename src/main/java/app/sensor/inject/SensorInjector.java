/*
 * Dagger injection helpers for SensorListAdapter that set its SensorRepository and
 * ActivityNavigator fields directly; each call touches one field, so they can be made in any
 * order.
 */
package app.sensor.inject;

import app.provider.ActivityNavigator;

import m.k.r0.sensor.SensorRepository;

import dagger.MembersInjector;

public abstract class SensorInjector implements MembersInjector<SensorListAdapter> {
    public static void injectSensorsRepository(SensorListAdapter instance,
                                               SensorRepository sensorsRepository) {
        instance.sensorsRepository = sensorsRepository;
    }

    public static void injectActivityNavigator(
            SensorListAdapter instance, ActivityNavigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }


}
