/*
 * A binding that looks nothing up: bind casts the given view twice, so rootView and llLoader are
 * the same object. There is no null check, and a view that is not a LinearLayout throws
 * ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for layout_kyc_loader, included in activity_kyc: the loader row is the root itself.
 */
public final class LayoutKycLoaderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoader;

  private LayoutKycLoaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoader) {
    this.rootView = rootView;
    this.llLoader = llLoader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKycLoaderBinding bind(@NonNull View rootView) {
    // The included loader's root is itself the loader row, so one cast serves both fields.
    return new LayoutKycLoaderBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
