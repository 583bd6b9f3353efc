/*
 * Dagger injection helpers for FuelStatisticsViewModel, each writing one dependency straight into
 * a field: the SensorRepository and the ChartBuilder. Each call touches a separate field, so they
 * can run in either order.
 */
package app.fuel;

import com.ixlevio.sensor.viewmodels.FuelStatisticsViewModel;

import app.chart.format.ChartBuilder;

import m.k.r0.sensor.SensorRepository;

import dagger.MembersInjector;

public abstract class FuelStatisticsViewModelMembersInjector implements MembersInjector<FuelStatisticsViewModel> {


    public static void injectSensorsRepository(
            FuelStatisticsViewModel instance, SensorRepository sensorsRepository) {
        instance.sensorsRepository = sensorsRepository;
    }

    public static void injectChartBuilder(FuelStatisticsViewModel instance, ChartBuilder chartBuilder) {
        instance.chartBuilder = chartBuilder;
    }
}
