/*
 * Inflates and binds the fuel-capacity dialog's layout: inflate builds it detached and attaches it
 * on request, and bind reads the capacity field and both actions by id. bind passes whatever
 * findViewById returns straight to the private constructor, with no presence check.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

/**
 * Binding for dialog_add_fuel_capacity: the capacity field and its confirm and cancel actions.
 */
public final class DialogAddFuelCapacityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCapacity;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so inflate and bind are the only ways to get an instance.
   */
  private DialogAddFuelCapacityBinding(@NonNull LinearLayout rootView, @NonNull EditText etCapacity,
      @NonNull TextView tvConfirm, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etCapacity = etCapacity;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFuelCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFuelCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params from parent, and keeps
    // inflate from returning parent instead of the root.
    View root = inflater.inflate(R.layout.dialog_add_fuel_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFuelCapacityBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, else the cast throws ClassCastException.
    return new DialogAddFuelCapacityBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.et_capacity), rootView.findViewById(R.id.tv_confirm),
        rootView.findViewById(R.id.tv_cancel));
  }
}
