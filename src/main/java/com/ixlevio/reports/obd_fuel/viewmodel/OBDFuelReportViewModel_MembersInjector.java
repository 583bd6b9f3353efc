package com.ixlevio.reports.obd_fuel.viewmodel;

import app.main.reports.network.HttpReportRequest;
import app.main.reports.util.ReportUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields on an OBDFuelReportViewModel; the static helpers write the fields
 * directly, so those fields must not be private.
 */
public final class OBDFuelReportViewModel_MembersInjector implements MembersInjector<OBDFuelReportViewModel> {
    public final Provider<HttpReportRequest> httpReportRequestProvider;
    public final Provider<ReportUtil> reportUtilProvider;

    public OBDFuelReportViewModel_MembersInjector(Provider<HttpReportRequest> httpReportRequestProvider, Provider<ReportUtil> reportUtilProvider) {
        this.httpReportRequestProvider = httpReportRequestProvider;
        this.reportUtilProvider = reportUtilProvider;
    }

    public static MembersInjector<OBDFuelReportViewModel> create(Provider<HttpReportRequest> httpReportRequestProvider, Provider<ReportUtil> reportUtilProvider) {
        return new OBDFuelReportViewModel_MembersInjector(httpReportRequestProvider, reportUtilProvider);
    }

    public static void injectHttpReportRequest(OBDFuelReportViewModel instance, HttpReportRequest httpReportRequest) {
        instance.httpReportRequest = httpReportRequest;
    }

    public static void injectReportUtil(OBDFuelReportViewModel instance, ReportUtil reportUtil) {
        instance.reportUtil = reportUtil;
    }

    @Override
    public void injectMembers(OBDFuelReportViewModel instance) {
        injectHttpReportRequest(instance, this.httpReportRequestProvider.get());
        injectReportUtil(instance, this.reportUtilProvider.get());
    }
}
