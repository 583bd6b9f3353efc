/*
 * Binds the OBD fuel report fragment layout through two nested holders: the fragment level finds
 * the spinner and the list_data_view child, ListDataView searches inside that child for the list,
 * refresher and progress bar, and NoDataLayout searches the same child for the no-data views.
 * Everything is looked up once, top-down, in the private constructor, with no presence checks.
 */
package app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixlevio.R;

/** Binding for fragment_obd_fuel_report.xml: the views the code reads, found by id. */
public final class FragmentObdFuelReportBinding {
  /** The listDataView part of the layout. */
  public static final class ListDataView {
    /** The no-data message inside the list part. */
    public static final class NoDataLayout {
      @NonNull
      public final View noDataLayout;
      @NonNull
      public final TextView mainLine;
      @NonNull
      public final TextView typeOfData;
      @NonNull
      public final TextView actionPerform;

      /**
       * Package-private, so only this binding builds the nested holders.
       */
      NoDataLayout(View root) {
        noDataLayout = root.findViewById(R.id.no_data_layout);
        mainLine = root.findViewById(R.id.main_line);
        typeOfData = root.findViewById(R.id.type_of_data);
        actionPerform = root.findViewById(R.id.action_perform);
      }
    }

    @NonNull
    public final NoDataLayout noDataLayout;
    @NonNull
    public final RecyclerView obdReportReyclerview;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final ProgressBar progressBar;

    ListDataView(View root) {
      // Gets the same root, so the no-data ids are searched within list_data_view, not within a
      // no_data_layout view.
      noDataLayout = new NoDataLayout(root);
      obdReportReyclerview = root.findViewById(R.id.obd_report_reyclerview);
      swipeContainer = root.findViewById(R.id.swipeContainer);
      progressBar = root.findViewById(R.id.progress_bar);
    }
  }

  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Spinner spinnerTimeInterval;
  @NonNull
  public final ListDataView listDataView;

  private FragmentObdFuelReportBinding(@NonNull View rootView) {
    // The root must be a LinearLayout, else ClassCastException.
    this.rootView = (LinearLayout) rootView;
    spinnerTimeInterval = rootView.findViewById(R.id.spinner_time_interval);
    // findViewById searches this child and its descendants; a layout with no list_data_view passes
    // null, and ListDataView throws NullPointerException at its first lookup.
    listDataView = new ListDataView(rootView.findViewById(R.id.list_data_view));
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObdFuelReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's own layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObdFuelReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching by hand keeps inflate from returning parent.
    View root = inflater.inflate(R.layout.fragment_obd_fuel_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObdFuelReportBinding bind(@NonNull View rootView) {
    return new FragmentObdFuelReportBinding(rootView);
  }
}
