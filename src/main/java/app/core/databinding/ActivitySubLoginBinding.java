/*
 * Inflates and binds the sub-login layout: inflate builds the view detached, attaches it only on
 * request, then bind looks up the frame container and the loader and wraps the loader in its
 * nested ViewLoaderBinding. A missing child fails at bind time with NullPointerException rather
 * than at first use.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;

/**
 * Binding for activity_sub_login: the tab container and the included loader.
 */
public final class ActivitySubLoginBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ViewLoaderBinding viewLoader;

  public ActivitySubLoginBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull ViewLoaderBinding viewLoader) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.viewLoader = viewLoader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_width and layout_height are dropped, since there is nothing
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root as the layout's own root;
    // inflating with true would return parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_sub_login, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubLoginBinding bind(@NonNull View rootView) {
    FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
    View viewLoader = rootView.findViewById(R.id.view_loader);
    if (frameContainer == null || viewLoader == null) {
      throw new NullPointerException("Missing required view in activity_sub_login");
    }
    // The root must be a LinearLayout; any other root throws ClassCastException.
    return new ActivitySubLoginBinding((LinearLayout) rootView, frameContainer,
        ViewLoaderBinding.bind(viewLoader));
  }

  /** Binding for the included loader (view_loader_overlay). */
  public static final class ViewLoaderBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout llLoader;

    public ViewLoaderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLoader) {
      this.rootView = rootView;
      this.llLoader = llLoader;
    }

    @NonNull
    public static ViewLoaderBinding bind(@NonNull View rootView) {
      // Only ll_loader is required; the loader's root must be a FrameLayout for the cast below.
      LinearLayout llLoader = rootView.findViewById(R.id.ll_loader);
      if (llLoader == null) {
        throw new NullPointerException("Missing required view with ID: ll_loader");
      }
      return new ViewLoaderBinding((FrameLayout) rootView, llLoader);
    }
  }
}
