/*
 * Wraps the splash layout: bind finds the splash image and the root of the included internet bar,
 * and builds a LayoutInternetBarBinding from that root. The first missing id is reported in a
 * NullPointerException. inflate always goes through bind, and a true attachToParent needs a
 * non-null parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

/**
 * Binding for activity_splash: the splash image and the included no-internet bar.
 */
public final class ActivitySplashBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final LayoutInternetBarBinding internetBarParent;

  /**
   * Public, unlike the KYC binding, so an instance can be built without the lookups in bind.
   */
  public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashImage,
      @NonNull LayoutInternetBarBinding internetBarParent) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.internetBarParent = internetBarParent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even with a parent. The addView below attaches, so bind gets the layout's
    // root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_image;
      ImageView splashImage = rootView.findViewById(R.id.splash_image);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.internet_bar_parent;
      // Found as a plain View. LayoutInternetBarBinding.bind then casts it to FrameLayout and
      // checks its own two children, so a missing child there throws with that child's id, not
      // this one.
      View internetBarParent = rootView.findViewById(R.id.internet_bar_parent);
      if (internetBarParent == null) {
        break missingId;
      }
      LayoutInternetBarBinding binding_internetBarParent = LayoutInternetBarBinding.bind(internetBarParent);

      // The root must be a RelativeLayout, or this cast throws.
      return new ActivitySplashBinding((RelativeLayout) rootView, splashImage,
          binding_internetBarParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
