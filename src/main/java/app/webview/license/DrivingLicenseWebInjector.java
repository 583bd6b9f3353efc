package app.webview.license;

import com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity;

import app.driver.data.DriverDataManager;

import n.b;

/**
 * Puts the DriverDataManager into the activity's driversHttpApiService field, replacing any
 * earlier value.
 */
public final class DrivingLicenseWebInjector implements b<DrivingLicenseWebActivity> {
    public static void injectLicenseHelper(DrivingLicenseWebActivity instance, DriverDataManager licenseHelper) {
        instance.driversHttpApiService = licenseHelper;
    }
}
