/*
 * Abstract holder of one static helper that stores a DriverDataManager in a
 * DrivingLicenseWebActivity's driversHttpApiService field.
 */
package app.webview.license;

import com.ixlevio.webview.drivinglicense.DrivingLicenseWebActivity;

import app.driver.data.DriverDataManager;

import dagger.MembersInjector;

public abstract class DrivingLicenseWebInjector implements MembersInjector<DrivingLicenseWebActivity> {
    public static void injectDriverDataManager(DrivingLicenseWebActivity instance, DriverDataManager driverDataManager) {
        instance.driversHttpApiService = driverDataManager;
    }
}
