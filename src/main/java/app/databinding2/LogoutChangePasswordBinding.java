/*
 * Wraps the logout_change_password layout without data binding. inflate builds the view tree,
 * finds the two buttons by id and hands them with the root to the constructor, which keeps all
 * three as final fields. Callers show getRoot() and attach their own listeners to the buttons.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixlevio.R;

/**
 * Binding for logout_change_password: asks whether the other sessions are logged out after a
 * password change.
 */
public final class LogoutChangePasswordBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final Button buttonCancel;

  public LogoutChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button buttonLogout,
      @NonNull Button buttonCancel) {
    this.rootView = rootView;
    this.buttonLogout = buttonLogout;
    this.buttonCancel = buttonCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must place the returned root in a
    // container itself.
    View root = inflater.inflate(R.layout.logout_change_password, null, false);
    return new LogoutChangePasswordBinding((LinearLayout) root,
        root.findViewById(R.id.button_logout), root.findViewById(R.id.button_cancel));
  }
}
