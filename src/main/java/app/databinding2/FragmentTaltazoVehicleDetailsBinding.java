/*
 * Inflates fragment_taltazo_vehicle_details into a FrameLayout and resolves all its views in the
 * private constructor. Sections that group several views are wrapped in small nested holders, each
 * of which searches only inside its own section root, so an id such as vehicle_class_iv is looked
 * up within vehicle_item_cl rather than the whole screen. The vehicle-number include is bound
 * through IncludeEnterVehicleNumberBinding.bind. inflate is the only entry point, so the
 * constructor's lookups run once per inflation.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoButton;

/**
 * Binding for fragment_taltazo_vehicle_details, the vehicle details step of buying a TaltaZo: its
 * views by id, with the vehicle-number, vehicle-class, delivery-address, price-breakup and
 * progress sections as their own bindings.
 */
public final class FragmentTaltazoVehicleDetailsBinding {

  /** The chosen vehicle class: its image and name. */
  public static final class VehicleItem {
    @NonNull public final View root;
    @NonNull public final ImageView vehicleClassIv;
    @NonNull public final TextView vehicleClassTitleTv;

    /**
     * root is the view found as vehicle_item_cl; the two lookups below search only its subtree.
     */
    VehicleItem(View root) {
      this.root = root;
      vehicleClassIv = root.findViewById(R.id.vehicle_class_iv);
      vehicleClassTitleTv = root.findViewById(R.id.vehicle_class_title_tv);
    }
  }

  /** The saved delivery addresses and the button that adds one. */
  public static final class DeliveryAddressSection {
    @NonNull public final View root;
    @NonNull public final TextView addDeliveryAddressButton;
    @NonNull public final RecyclerView deliveryAddressRv;

    /**
     * Searches only the delivery_address_layout subtree, so views with the same ids elsewhere on
     * the screen are not picked up.
     */
    DeliveryAddressSection(View root) {
      this.root = root;
      addDeliveryAddressButton = root.findViewById(R.id.add_delivery_address_button);
      deliveryAddressRv = root.findViewById(R.id.delivery_address_rv);
    }
  }

  /** The price breakup: tag issuance fee, its GST and the delivery charges. */
  public static final class PriceBreakup {
    @NonNull public final View root;
    @NonNull public final LinearLayout priceBreakupCl;
    @NonNull public final TextView tagInsuranceFeeTv;
    @NonNull public final TextView gstOnTagInsuanceFeeTv;
    @NonNull public final TextView deliveryChargesTv;

    /**
     * The four lookups run inside layout_price_breakup_view, and each field is named after the id
     * it reads.
     */
    PriceBreakup(View root) {
      this.root = root;
      priceBreakupCl = root.findViewById(R.id.price_breakup_cl);
      tagInsuranceFeeTv = root.findViewById(R.id.tag_insurance_fee_tv);
      gstOnTagInsuanceFeeTv = root.findViewById(R.id.gst_on_tag_insuance_fee_tv);
      deliveryChargesTv = root.findViewById(R.id.delivery_charges_tv);
    }
  }

  /** The progress overlay. */
  public static final class ProgressView {
    @NonNull public final FrameLayout root;

    /**
     * Holds only the overlay root found as progress_view; there is nothing inside it to look up.
     */
    ProgressView(FrameLayout root) {
      this.root = root;
    }
  }

  @NonNull public final FrameLayout rootView;
  @NonNull public final IncludeEnterVehicleNumberBinding enterVehicleNumberLayout;
  @NonNull public final VehicleItem vehicleItemCl;
  @NonNull public final DeliveryAddressSection deliveryAddressLayout;
  @NonNull public final PriceBreakup layoutPriceBreakupView;
  @NonNull public final TextView showHideBreakupTv;
  @NonNull public final TextView totalPayableTv;
  @NonNull public final ProgressView progressView;
  @NonNull public final LocoButton continueButton;

  /**
   * Every field is filled from a lookup under rootView; the section holders receive the found view
   * and do their own lookups inside it.
   */
  private FragmentTaltazoVehicleDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    enterVehicleNumberLayout =
        IncludeEnterVehicleNumberBinding.bind(rootView.findViewById(R.id.enter_vehicle_number_layout));
    vehicleItemCl = new VehicleItem(rootView.findViewById(R.id.vehicle_item_cl));
    deliveryAddressLayout = new DeliveryAddressSection(rootView.findViewById(R.id.delivery_address_layout));
    layoutPriceBreakupView = new PriceBreakup(rootView.findViewById(R.id.layout_price_breakup_view));
    showHideBreakupTv = rootView.findViewById(R.id.show_hide_breakup_tv);
    totalPayableTv = rootView.findViewById(R.id.total_payable_tv);
    progressView = new ProgressView(rootView.findViewById(R.id.progress_view));
    continueButton = rootView.findViewById(R.id.continue_button);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaltazoVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent supplying layout params; the optional addView below
    // attaches it, and the cast assumes the layout root is a FrameLayout.
    View root = inflater.inflate(R.layout.fragment_taltazo_vehicle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentTaltazoVehicleDetailsBinding((FrameLayout) root);
  }
}
