/*
 * Declares the typed views of a vehicle detail screen in thirty-three fields: text values, image
 * icons, labels, two ConstraintLayout sections, a details LinearLayout, a progress bar and two
 * plain views. A data binding subclass passes every view through the constructor, which stores
 * each one in the field of the same name once the ViewDataBinding base is built. Nothing is bound
 * or observed here.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoImageView;
import com.ixlevio.common.widget.LocoProgressBar;

public abstract class VehicleDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvOdometer;

  @NonNull
  public final TextView tvFuel;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final LocoImageView ivIcon1;

  @NonNull
  public final LocoImageView ivIcon2;

  @NonNull
  public final LocoImageView ivIcon3;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final LocoImageView ivIcon4;

  @NonNull
  public final LocoImageView ivIcon5;

  @NonNull
  public final LocoImageView ivIcon6;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LocoProgressBar progressBar;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final LinearLayout layoutDetails;

  /**
   * dividerView and footerDivider are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final View footerDivider;

  /**
   * The 33 view parameters follow the three base arguments in the same order as the field
   * declarations. Twenty-one of them are TextView and six are LocoImageView, so a positional
   * mistake in a caller compiles and puts a view in the wrong field.
   */
  public VehicleDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, TextView tvSubtitle, TextView tvPlate,
      TextView tvSpeed, TextView tvStatus, TextView tvAddress, TextView tvDate, TextView tvTime,
      TextView tvDistance, TextView tvDuration, TextView tvOdometer, TextView tvFuel,
      TextView tvDriver, LocoImageView ivIcon1, LocoImageView ivIcon2, LocoImageView ivIcon3,
      TextView tvNote, LocoImageView ivIcon4, LocoImageView ivIcon5, LocoImageView ivIcon6,
      ConstraintLayout layoutMain, LocoProgressBar progressBar, TextView tvLabel1, TextView tvLabel2,
      LinearLayout layoutDetails, View dividerView, TextView tvLabel3, TextView tvLabel4,
      TextView tvLabel5, TextView tvLabel6, ConstraintLayout layoutFooter, TextView tvLabel7,
      View footerDivider) {
    // super must run first, and none of these fields is set until it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvPlate = tvPlate;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvOdometer = tvOdometer;
    this.tvFuel = tvFuel;
    this.tvDriver = tvDriver;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.tvNote = tvNote;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.layoutMain = layoutMain;
    this.progressBar = progressBar;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.layoutDetails = layoutDetails;
    this.dividerView = dividerView;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.layoutFooter = layoutFooter;
    this.tvLabel7 = tvLabel7;
    this.footerDivider = footerDivider;
  }

}
