package com.ixlevio.reports.obd_fuel.viewmodel;

import app.reports.data.ReportRepository;
import app.time.TimeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields on an OBDFuelReportViewModel; the static helpers write the fields
 * directly, so those fields must not be private.
 */
public final class OBDFuelReportViewModel_MembersInjector implements MembersInjector<OBDFuelReportViewModel> {
    public final Provider<ReportRepository> httpReportRequestProvider;
    public final Provider<TimeProvider> reportUtilProvider;

    public OBDFuelReportViewModel_MembersInjector(Provider<ReportRepository> httpReportRequestProvider, Provider<TimeProvider> reportUtilProvider) {
        this.httpReportRequestProvider = httpReportRequestProvider;
        this.reportUtilProvider = reportUtilProvider;
    }

    public static MembersInjector<OBDFuelReportViewModel> create(Provider<ReportRepository> httpReportRequestProvider, Provider<TimeProvider> reportUtilProvider) {
        return new OBDFuelReportViewModel_MembersInjector(httpReportRequestProvider, reportUtilProvider);
    }

    public static void injectHttpReportRequest(OBDFuelReportViewModel instance, ReportRepository httpReportRequest) {
        instance.httpReportRequest = httpReportRequest;
    }

    public static void injectReportUtil(OBDFuelReportViewModel instance, TimeProvider reportUtil) {
        instance.reportUtil = reportUtil;
    }

    @Override
    public void injectMembers(OBDFuelReportViewModel instance) {
        injectHttpReportRequest(instance, this.httpReportRequestProvider.get());
        injectReportUtil(instance, this.reportUtilProvider.get());
    }
}
