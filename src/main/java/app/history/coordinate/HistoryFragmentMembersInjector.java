/*
 * Dagger members injector for HistoryFragment; the static methods assign public fields directly,
 * so nothing is checked and passing null simply clears the field.
 */
package app.history.coordinate;

import android.os.Handler;

import com.ixlevio.vehicle1.history.HistoryFragment;

import app.util.MapHelper;

import dagger.MembersInjector;

public abstract class HistoryFragmentMembersInjector implements MembersInjector<HistoryFragment>{
  /**
   * Stores the Handler and, in injectMarkerHelper, the MapHelper as markerHelper.
   */
  public static void injectHandler(HistoryFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectMarkerHelper(HistoryFragment instance, MapHelper markerHelper) {
    instance.markerHelper = markerHelper;
  }
}
