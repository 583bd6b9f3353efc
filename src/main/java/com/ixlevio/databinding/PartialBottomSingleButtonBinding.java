/*
 * Wraps a bottom bar holding a single continue button of type LocoButton. bind finds the button by
 * id or throws, and inflate builds the layout before calling bind.
 */
package com.ixlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

/**
 * View binding of partial_bottom_single_button.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class PartialBottomSingleButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LocoButton continueButton;

  private PartialBottomSingleButtonBinding(@NonNull View rootView, @NonNull LocoButton continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialBottomSingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_bottom_single_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static PartialBottomSingleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      LocoButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // No narrowing cast is made here, so unlike the other bindings this one cannot fail on the
      // root's type.
      return new PartialBottomSingleButtonBinding((View) rootView, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
