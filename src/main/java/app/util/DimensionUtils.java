/*
 * Converts dp to whole pixels with the application's display metrics, truncating: 10.5 dp at
 * density 1.5 is 15.75, returned as 15.
 */
package app.util;

import android.util.TypedValue;

import com.ixlevio.common.application.LocoApplication;

public class DimensionUtils {

  public static int dpToPxInt(float dp){
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        LocoApplication.getInstance().getBaseContext().getResources().getDisplayMetrics());
  }

}
