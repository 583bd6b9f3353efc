/*
 * Wraps a LinearLayout root and its single continue button. bind finds the button by id and either
 * returns the holder or throws with that id's resource name.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixlevio.common.widget.LocoButton;
import com.quicktrack24.R;

public final class ContinueLayoutBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LocoButton continueButton;

  public ContinueLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull LocoButton continueButton) {
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
  }

  @NonNull
  public static ContinueLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      LocoButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new ContinueLayoutBinding((LinearLayout) rootView, continueButton);
    }
    // There is only one lookup, so id always holds R.id.continue_button when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
