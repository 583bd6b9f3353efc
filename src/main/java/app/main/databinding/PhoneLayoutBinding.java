package app.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View binding of an included phone number block; PhoneNumberController finds its own views in
 * the root.
 */
public final class PhoneLayoutBinding {
  @NonNull
  private final View rootView;

  private PhoneLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLayoutBinding bind(@NonNull View rootView) {
    return new PhoneLayoutBinding(rootView);
  }
}
