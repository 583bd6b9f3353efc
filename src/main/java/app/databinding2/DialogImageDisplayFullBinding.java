/*
 * Wraps an inflated dilaog_image_display_full layout: a ConstraintLayout holding a close image and
 * a main image. inflate inflates the layout and hands the root to bind. bind looks up
 * image_display_close_iv and then image_display_iv, stops at the first one that is missing and
 * reports that id in a NullPointerException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class DialogImageDisplayFullBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView imageView;

  public DialogImageDisplayFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageDisplayFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageDisplayFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the dilaog_image_display_full resource as named. The inflater never attaches the view;
    // it is added below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dilaog_image_display_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageDisplayFullBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.image_display_close_iv;
      AppCompatImageView closeButton = rootView.findViewById(R.id.image_display_close_iv);
      if (closeButton == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so if both views are missing, only the close button's
      // id is reported.
      id = R.id.image_display_iv;
      AppCompatImageView imageView = rootView.findViewById(R.id.image_display_iv);
      if (imageView == null) {
        break missingId;
      }

      return new DialogImageDisplayFullBinding((ConstraintLayout) rootView, closeButton, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
