/*
 * Wraps the inflated full-screen image dialog layout and holds its root and two image views, found
 * once by id in bind. Both inflate overloads go through bind, so a built binding has non-null
 * views or construction fails with NullPointerException.
 */
package app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

/**
 * Binding for dilaog_image_display_full: a full-screen image with a close icon.
 */
public final class DilaogImageDisplayFullBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDisplayCloseIv;

  @NonNull
  public final AppCompatImageView imageDisplayIv;

  private DilaogImageDisplayFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDisplayCloseIv, @NonNull AppCompatImageView imageDisplayIv) {
    this.rootView = rootView;
    this.imageDisplayCloseIv = imageDisplayCloseIv;
    this.imageDisplayIv = imageDisplayIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DilaogImageDisplayFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DilaogImageDisplayFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so parent still supplies
    // layout params; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dilaog_image_display_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DilaogImageDisplayFullBinding bind(@NonNull View rootView) {
    AppCompatImageView close = rootView.findViewById(R.id.image_display_close_iv);
    AppCompatImageView image = rootView.findViewById(R.id.image_display_iv);
    // When both are missing, the message names the close icon's id, because it is checked first.
    if (close == null || image == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(close == null
              ? R.id.image_display_close_iv : R.id.image_display_iv));
    }
    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new DilaogImageDisplayFullBinding((ConstraintLayout) rootView, close, image);
  }
}
