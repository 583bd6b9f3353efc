/*
 * Holds the shared submit block: a FrameLayout root with one LocoButton. Other bindings reach it
 * through bind on the included view, so a missing submit_button surfaces from their bind as this
 * class's NullPointerException.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

/**
 * View binding of partial_submit_button.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class SubmitButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LocoButton submitButton;

  private SubmitButtonBinding(@NonNull FrameLayout rootView, @NonNull LocoButton submitButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent gives layout params only; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.partial_submit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static SubmitButtonBinding bind(@NonNull View rootView) {
    // The same labelled-block pattern as the larger bindings: id is set before the lookup, so the
    // throw below can name it.
    int id;
    missingId: {
      id = R.id.submit_button;
      LocoButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new SubmitButtonBinding((FrameLayout) rootView, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
