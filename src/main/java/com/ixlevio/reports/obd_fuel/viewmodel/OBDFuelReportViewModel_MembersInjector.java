/*
 * Dagger members injector that fills the reportRepository and timeProvider fields of an
 * OBDFuelReportViewModel. It holds one Provider for each field. Each injectMembers call asks both
 * providers for a value through get() and assigns them in a fixed order: repository first, then
 * time provider. The static inject methods set a single field directly, so callers can also inject
 * one dependency without a provider.
 */
package com.ixlevio.reports.obd_fuel.viewmodel;

import app.reports.data.ReportRepository;
import app.time.TimeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OBDFuelReportViewModel_MembersInjector implements MembersInjector<OBDFuelReportViewModel> {
    public final Provider<ReportRepository> reportRepositoryProvider;
    public final Provider<TimeProvider> timeProviderProvider;

    public OBDFuelReportViewModel_MembersInjector(Provider<ReportRepository> reportRepositoryProvider, Provider<TimeProvider> timeProviderProvider) {
        this.reportRepositoryProvider = reportRepositoryProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static MembersInjector<OBDFuelReportViewModel> create(Provider<ReportRepository> reportRepositoryProvider, Provider<TimeProvider> timeProviderProvider) {
        return new OBDFuelReportViewModel_MembersInjector(reportRepositoryProvider, timeProviderProvider);
    }

    public static void injectReportRepository(OBDFuelReportViewModel instance, ReportRepository reportRepository) {
        instance.reportRepository = reportRepository;
    }

    public static void injectTimeProvider(OBDFuelReportViewModel instance, TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }

    @Override
    public void injectMembers(OBDFuelReportViewModel instance) {
        injectReportRepository(instance, this.reportRepositoryProvider.get());
        injectTimeProvider(instance, this.timeProviderProvider.get());
    }
}
