/*
 * Shows Toasts through the LocoApplication instance, so callers pass no Context. The error and
 * network helpers load a string resource and show it with LENGTH_LONG. showShortToast and
 * showToastResource use LENGTH_SHORT, and showToastResource resolves its string id through the
 * application context.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.ixlevio.R;
import com.ixlevio.common.application.LocoApplication;

public class ToastUtils {

  public static void showErrorToast() {
    showLongToast(LocoApplication.getInstance().getString(R.string.error_message));
  }

  public static void showNetworkIssueToast() {
    showLongToast(LocoApplication.getInstance().getString(R.string.network_issue_message));
  }

  public static void showLongToast(String errorMessage) {
    Toast.makeText(LocoApplication.getInstance(), errorMessage, Toast.LENGTH_LONG).show();
  }

  public static void showShortToast(String errorMessage) {
    Toast.makeText(LocoApplication.getInstance(), errorMessage, Toast.LENGTH_SHORT).show();
  }

  public static void showToastResource(int stringRestId) {
    Context context = LocoApplication.getInstance().getApplicationContext();
    Toast.makeText(context, context.getString(stringRestId), Toast.LENGTH_SHORT).show();
  }
}
