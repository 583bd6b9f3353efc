/*
 * Wraps the radio-button fragment layout and exposes its one inner LinearLayout, found by id.
 * inflate creates the view tree and hands it to bind, which builds the binding or throws.
 */
package com.ixlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/**
 * View binding of fragment_radio_button.xml with no ViewDataBinding base. It only keeps references that bind()
 * finds by id.
 */
public final class FragmentRadioButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentSelectLanguageLl;

  private FragmentRadioButtonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentSelectLanguageLl) {
    this.rootView = rootView;
    this.contentSelectLanguageLl = contentSelectLanguageLl;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params resolve against it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_select_language_ll;
      LinearLayout contentSelectLanguageLl = rootView.findViewById(id);
      if (contentSelectLanguageLl == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though the
      // child view was found.
      return new FragmentRadioButtonBinding((FrameLayout) rootView, contentSelectLanguageLl);
    }
    // id is the one whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
