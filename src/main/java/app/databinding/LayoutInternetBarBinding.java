/*
 * Binding for an included strip that has no inflate of its own. It is only built by bind from a
 * view already in the tree, as ActivitySplashBinding does. The given view must be a FrameLayout
 * holding both ids.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixlevio.R;

/**
 * Binding for layout_internet_bar, the "no internet" strip included by the splash screen.
 */
public final class LayoutInternetBarBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout internetBar;

  @NonNull
  public final TextView internetBarText;

  public LayoutInternetBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout internetBar,
      @NonNull TextView internetBarText) {
    this.rootView = rootView;
    this.internetBar = internetBar;
    this.internetBarText = internetBarText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetBarBinding bind(@NonNull View rootView) {
    // Set before each lookup so the message names the missing child.
    int id;
    missingId: {
      id = R.id.internet_bar;
      LinearLayout internetBar = rootView.findViewById(R.id.internet_bar);
      if (internetBar == null) {
        break missingId;
      }

      id = R.id.internet_bar_text;
      TextView internetBarText = rootView.findViewById(R.id.internet_bar_text);
      if (internetBarText == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported first.
      return new LayoutInternetBarBinding((FrameLayout) rootView, internetBar, internetBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
