/*
 * Static wrapper around Firebase Crashlytics that records app problems as non-fatal reports.
 * Free-text messages are turned into a RuntimeException with the current epoch milliseconds
 * appended. The not-found helpers add the state of the matching data manager and the stored
 * username, so a report shows whether data had loaded yet. The remaining methods either pass a
 * throwable through unchanged or add a breadcrumb line.
 */
package app.core;

import app.data.manager.DocumentDataManager;
import app.prefs.PrefsManager;
import app.vehicle.manager.VehicleManager;

import com.ixlevio.common.manager.data.TaltaZoDataManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONObject;

public class ErrorReporter
{


    /**
     * Obtained once when the class is first loaded, so Firebase must already be set up by the
     * first use of ErrorReporter.
     */
    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public ErrorReporter()
    {
    }

    /**
     * Builds "<message> time is: <millis>" and records it as a non-fatal; for example "sync
     * failed" becomes "sync failed time is: " followed by System.currentTimeMillis().
     */
    public static void logWithTimestamp(String message)
    {
        message = (new StringBuilder()).append(message).append(" time is: ").append(System.currentTimeMillis()).toString();
        crashlytics.recordException(new RuntimeException(message));
    }

    public static void logDocumentCategoryNotFound(String categoryId)
    {
        // The format puts no separator between a label and its value, so category id "42" gives
        // "document category not found42". The initialised flag and the username (empty when none
        // is stored) each go on their own line.
        logWithTimestamp(String.format("%s%s\n%s%s\n%s", new Object[] {
            "document category not found", categoryId, "document Manager initialized?", Boolean.valueOf(DocumentDataManager.getInstance().isInitialised()), PrefsManager.getDefault().getString("username", "")
        }));
    }

    public static void logTaltazoNotFound(String taltazoId)
    {
        // Reads the TaltaZo manager singleton and the username at call time, so the report shows
        // state at the moment of failure.
        logWithTimestamp((new StringBuilder()).append("taltazo not found, taltazo id is: ").append(taltazoId).append("\n").append("taltazo manager initialised ? ").append(TaltaZoDataManager.getInstance().isInitialised()).append("\n").append(PrefsManager.getDefault().getString("username", "")).append("\n").toString());
    }

    public static void logVehicleNotFound(String vehicleId)
    {
        logWithTimestamp((new StringBuilder()).append("vehicle not found, vehicle id is: ").append(vehicleId).append("\n").append("vehicle manager initialised ? ").append(VehicleManager.getInstance().isInitialised()).append("\n").append(PrefsManager.getDefault().getString("username", "")).append("\n").toString());
    }

    /**
     * Uses the exception's toString (class name plus message) rather than the exception itself, so
     * Crashlytics sees a new RuntimeException and not the original stack trace.
     */
    public static void logExceptionWithTimestamp(Exception exception)
    {
        String message = (new StringBuilder()).append(exception).append(" time is: ").append(System.currentTimeMillis()).toString();
        crashlytics.recordException(new RuntimeException(message));
    }

    /**
     * reportException, logException, logCrashlyticsException, report and reportCrashlytics all
     * make the same single recordException call, so any one of them keeps the original stack
     * trace.
     */
    public static void reportException(Throwable throwable)
    {
        crashlytics.recordException(throwable);
    }

    /** Leaves a line in the report log that comes with the next non-fatal. */
    public static void log(String message)
    {
        crashlytics.log(message);
    }

    public static void logException(Throwable throwable)
    {
        crashlytics.recordException(throwable);
    }

    /**
     * String.valueOf turns a null throwable into "null" instead of failing.
     */
    public static void logThrowableWithTimestamp(Throwable throwable)
    {
        logWithTimestamp(String.valueOf(throwable));
    }

    public static void logCrashlyticsException(Throwable throwable)
    {
        crashlytics.recordException(throwable);
    }

    public static void report(Throwable throwable)
    {
        crashlytics.recordException(throwable);
    }

    public static void reportCrashlytics(Throwable throwable)
    {
        crashlytics.recordException(throwable);
    }

    public static void logVehicleNotFoundForDriver(String vehicleId, String driverId)
    {
        // Adds the driver id to the usual vehicle-not-found report; the labels run directly into
        // their values, as in logDocumentCategoryNotFound.
        logWithTimestamp(String.format("%s%s\n%s%s\n%s%s\n%s", new Object[] {
            "vehicle not found, vehicle id is: ", vehicleId, "assigned to driver :", driverId, "is Vehicle manager initialised ? ", Boolean.valueOf(VehicleManager.getInstance().isInitialised()), PrefsManager.getDefault().getString("username", "")
        }));
    }

    public static void logApiError(String url, int errorCode, JSONObject errorBody)
    {
        // A null errorBody yields an empty message, so the report still carries the URL and code,
        // for example "URL : /x\nError Code : 500\n Error Message : ".
        String errorMessage = "";
        if (errorBody != null)
        {
            errorMessage = errorBody.toString();
        }
        crashlytics.recordException(new RuntimeException(String.format("URL : %s\nError Code : %d\n Error Message : %s", new Object[] {
            url, Integer.valueOf(errorCode), errorMessage
        })));
    }
}
