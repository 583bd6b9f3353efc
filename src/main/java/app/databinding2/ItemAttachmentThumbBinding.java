/*
 * Binds one attachment thumbnail, the picture and its remove icon, under a FrameLayout root.
 * inflate inflates the layout detached, optionally adds it to the parent, and passes the root to
 * bind. bind checks both ids in order and then calls the private constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/**
 * View binding of item_attachment_thumb.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class ItemAttachmentThumbBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivThumb;

  private ItemAttachmentThumbBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRemove, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.ivThumb = ivThumb;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout's root because nothing is attached here; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_attachment_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ItemAttachmentThumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_remove is checked first, so when both ids are missing the message names iv_remove.
      id = R.id.iv_remove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is of
      // another class.
      return new ItemAttachmentThumbBinding((FrameLayout) rootView, ivRemove, ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
