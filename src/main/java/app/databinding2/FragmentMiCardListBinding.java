/*
 * Wraps an inflated fragment_mi_card_list layout: a CoordinatorLayout root with a RecyclerView, a
 * loading indicator, a SwipeRefreshLayout and an error TextView. inflate passes the root to bind,
 * which looks the four children up in a fixed order: recycler, progress bar, swipe container,
 * error text. It builds the binding only when each child is present. The first absent child stops
 * the search, and its resource name goes into a NullPointerException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

/**
 * Binding for fragment_mi_card_list. Ids come from two R classes: progress_bar and swipeContainer
 * from com.quicktrack24.R, the rest from com.ixlevio.R, so each must exist under its own package.
 */
public final class FragmentMiCardListBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView movementReportRecycler;

  @NonNull
  public final LoadingIndicatorView progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textErrorString;

  public FragmentMiCardListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView movementReportRecycler, @NonNull LoadingIndicatorView progressBar,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textErrorString) {
    this.rootView = rootView;
    this.movementReportRecycler = movementReportRecycler;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
    this.textErrorString = textErrorString;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.ixlevio.R even though two of the child ids come from the other
    // R class. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mi_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiCardListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.movement_report_recycler;
      RecyclerView movementReportRecycler = rootView.findViewById(R.id.movement_report_recycler);
      if (movementReportRecycler == null) {
        break missingId;
      }

      // id is set from the same R class used in the lookup, so getResourceName below resolves the
      // name of the view that is actually missing.
      id = com.quicktrack24.R.id.progress_bar;
      LoadingIndicatorView progressBar = rootView.findViewById(com.quicktrack24.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = com.quicktrack24.R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(com.quicktrack24.R.id.swipeContainer);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.text_error_string;
      TextView textErrorString = rootView.findViewById(R.id.text_error_string);
      if (textErrorString == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout root.
      return new FragmentMiCardListBinding((CoordinatorLayout) rootView, movementReportRecycler,
          progressBar, swipeContainer, textErrorString);
    }
    // If id does not resolve in rootView's resources, getResourceName throws
    // Resources.NotFoundException, and the NullPointerException below is not reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
