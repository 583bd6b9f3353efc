/*
 * Binds the add-attachment item, an icon and a title under a LinearLayout root. inflate inflates
 * the layout detached, adds it to the parent only when asked, and passes the root to bind, which
 * either fills the private constructor or throws.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/**
 * View binding of item_add_attachment.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class ItemAddAttachmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView titleTv;

  private ItemAddAttachmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout's own root for bind; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_add_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ItemAddAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id so that the code after the labeled block can name the one
      // that was null.
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAddAttachmentBinding((LinearLayout) rootView, ivAdd, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
