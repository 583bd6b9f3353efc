/*
 * Holds typed references to the all-vehicles map layout's views, each found once by id. inflate
 * builds the layout and calls bind. bind looks up each of the six required views in turn and
 * either builds the binding or throws, naming the first id it cannot find.
 */
package com.ixlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ixlevio.R;

/**
 * View binding of activity_ixde_tix.xml (the all-vehicles map): the search box and its icons, the
 * back icon and the loader, found by id.
 */
public final class ActivityIxdeTixBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.AutoCompleteTextView acvSearchNumber;

  @NonNull
  public final android.widget.ImageView ivSearchClose;

  @NonNull
  public final android.widget.ImageView ivSearch;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.cardview.widget.CardView cvSearchArea;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  private ActivityIxdeTixBinding(@NonNull View rootView, @NonNull android.widget.AutoCompleteTextView acvSearchNumber, @NonNull android.widget.ImageView ivSearchClose, @NonNull android.widget.ImageView ivSearch, @NonNull android.widget.ImageView ivBack, @NonNull androidx.cardview.widget.CardView cvSearchArea, @NonNull android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.acvSearchNumber = acvSearchNumber;
    this.ivSearchClose = ivSearchClose;
    this.ivSearch = ivSearch;
    this.ivBack = ivBack;
    this.cvSearchArea = cvSearchArea;
    this.progressBar = progressBar;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxdeTixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height have no container to resolve
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxdeTixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view by hand. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ixde_tix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ActivityIxdeTixBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below. Only a
    // complete set of views returns from inside it.
    missingId: {
      id = R.id.acv_search_number;
      android.widget.AutoCompleteTextView acvSearchNumber = rootView.findViewById(id);
      if (acvSearchNumber == null) {
        break missingId;
      }

      id = R.id.iv_search_close;
      android.widget.ImageView ivSearchClose = rootView.findViewById(id);
      if (ivSearchClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      android.widget.ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      android.widget.ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.cv_search_area;
      androidx.cardview.widget.CardView cvSearchArea = rootView.findViewById(id);
      if (cvSearchArea == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityIxdeTixBinding(rootView, acvSearchNumber, ivSearchClose, ivSearch, ivBack, cvSearchArea, progressBar);
    }
    // getResourceName turns the numeric id into its full name, such as com.ixlevio:id/iv_back, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
