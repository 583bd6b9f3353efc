/*
 * Dagger injection helper whose single static method stores the given SensorRepository in a
 * SensorInformationViewModel's sensorsRepository field, replacing any earlier value.
 */
package app.fuel;

import com.ixlevio.sensor.viewmodels.SensorInformationViewModel;

import m.k.r0.sensor.SensorRepository;

import dagger.MembersInjector;

public abstract class SensorInformationViewModelMembersInjector implements
        MembersInjector<SensorInformationViewModel> {

    public static void injectSensorsRepository(
            SensorInformationViewModel instance, SensorRepository sensorsRepository) {
        instance.sensorsRepository = sensorsRepository;
    }
}
