/*
 * Wraps an inflated dialog_success_change_password layout: a LinearLayout root with one TextView,
 * button_ok. inflate builds the view tree and passes it to bind. bind finds button_ok and returns
 * the binding, or throws a NullPointerException naming the id when the view is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

public final class DialogSuccessChangePasswordBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buttonOk;

  public DialogSuccessChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonOk) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with addView after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_success_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name
    int id;
    missingId: {
      // With a single required view, id is always button_ok when the throw is reached.
      id = R.id.button_ok;
      TextView buttonOk = rootView.findViewById(R.id.button_ok);
      if (buttonOk == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast fails for any other root.
      return new DialogSuccessChangePasswordBinding((LinearLayout) rootView, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
