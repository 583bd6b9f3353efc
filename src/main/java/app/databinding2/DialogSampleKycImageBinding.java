/*
 * Wraps an inflated dialog_sample_kyc_image layout: a ConstraintLayout root with a close image, a
 * sample image and a heading text. inflate passes the new root to bind, which checks the three ids
 * in the order close, image, heading. It returns a binding only when all three are found;
 * otherwise the first missing id is named in a NullPointerException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;

public final class DialogSampleKycImageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView sampleDialogClose;

  @NonNull
  public final AppCompatImageView sampleImage;

  @NonNull
  public final TextView sampleImageHeading;

  public DialogSampleKycImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView sampleDialogClose, @NonNull AppCompatImageView sampleImage,
      @NonNull TextView sampleImageHeading) {
    this.rootView = rootView;
    this.sampleDialogClose = sampleDialogClose;
    this.sampleImage = sampleImage;
    this.sampleImageHeading = sampleImageHeading;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSampleKycImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSampleKycImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand when asked; attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.dialog_sample_kyc_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSampleKycImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name
    int id;
    // Example: if sample_image is absent, id holds sample_image when the break runs, so the
    // message ends with that resource's full name and sample_image_heading is never looked up.
    missingId: {
      id = R.id.sample_dialog_close;
      AppCompatImageView sampleDialogClose = rootView.findViewById(R.id.sample_dialog_close);
      if (sampleDialogClose == null) {
        break missingId;
      }

      id = R.id.sample_image;
      AppCompatImageView sampleImage = rootView.findViewById(R.id.sample_image);
      if (sampleImage == null) {
        break missingId;
      }

      id = R.id.sample_image_heading;
      TextView sampleImageHeading = rootView.findViewById(R.id.sample_image_heading);
      if (sampleImageHeading == null) {
        break missingId;
      }

      // The root cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogSampleKycImageBinding((ConstraintLayout) rootView, sampleDialogClose,
          sampleImage, sampleImageHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
