/*
 * Maps this module's data-binding layouts to the binding classes that wrap their inflated views.
 * Three tables must agree. layoutTags turns a root view's tag string into a layout resource id.
 * layoutIds turns that resource id into an internal number from 1 to 51. The switch cases turn
 * that number, plus a tag check, into a binding object. getDataBinder looks up the resource id,
 * reads the root view's tag, chooses a helper by blocks of 50 and builds the binding, throwing
 * when the tag does not match. Layouts not in layoutIds give null, and collectDependencies names
 * two more mappers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActivityBuyTaltazoNewBinding;
import app.databinding2.ActivityExistingIssuesBinding;
import app.databinding2.ActivityFuelStatisticsBinding;
import app.databinding2.ActivitySensorInformationBinding;
import app.databinding2.ActivityVehicleIconDetailBinding;
import app.databinding2.AddDeliveryAddressBinding2;
import app.databinding2.AppBarBindingImpl;
import app.databinding2.CameraGalleryBinding;
import app.databinding2.ContentLanguagePaletteBinding;
import app.databinding2.DailogTransactionStatusBinding;
import app.databinding2.DeliveryAddressBinding;
import app.databinding2.TaltazoBannerBinding;
import app.databinding2.TaltazoStepsBinding;
import app.databinding2.FragmentCreateNewLimitBinding2;
import app.databinding2.FragmentTaltazoVehicleClassBinding;
import app.databinding2.FragmentTaltazoVehicleDetailsBinding2;
import app.databinding2.FragmentLimitActiveBinding;
import app.databinding2.FragmentMabFaqBinding;
import app.databinding2.FragmentNumberLoginBinding;
import app.databinding2.FragmentSelectFleetSizeBinding;
import app.databinding2.FuelStatisticsBinding;
import app.databinding2.InAppNotificationFragmentBinding2;
import app.databinding2.ItemButtonBinding;
import app.databinding2.ItemDeliveryAddressBinding;
import app.databinding2.ItemFuelChartLegendBindingImpl;
import app.databinding2.ItemFuelEventBinding;
import app.databinding2.ItemTxnConvFeeBinding;
import app.databinding2.LayoutApiFailedBinding;
import app.databinding2.LayoutEnterVehicleBinding;
import app.databinding2.LayoutTaltazoBenefitsBinding;
import app.databinding2.LayoutFuelStatisticChartBinding;
import app.databinding2.LayoutFuelStatisticEventBinding;
import app.databinding2.LayoutPriceBreakupBinding;
import app.databinding2.LayoutSensorInfoShimmerBinding;
import app.databinding2.LayoutVehicleClassBinding;
import app.databinding2.OtpFragmentBindingImpl;
import app.databinding2.OtpLoginFragmentBindingImpl;
import app.databinding2.PartialIxlevioAccountDetailBinding;
import app.databinding2.PartialTransactMoneyButtonBinding;
import app.databinding2.PassbookNoDataBindingImpl;
import app.databinding2.PhoneNumberFragmentBindingImpl;
import app.databinding2.ProceedDialogBindingImpl;
import app.databinding2.ReportIssueActivityBindingImpl;
import app.databinding2.SpinnerViewBinding;
import app.databinding2.ToolbarBinding2;
import app.databinding2.VehicleClassItemBindingImpl;
import app.databinding2.VehicleDetailsBinding;
import app.databinding2.VehicleDetailsRecyclerviewLayoutBinding;
import app.databinding2.ViewLoaderBindingImpl;
import app.databinding2.WalletBinding;
import app.databinding2.WidgetPhoneNumberBinding2;
import app.labels.DependencyBinderMapper;

/**
 * Holds no instance state: every table is static and is filled once, when its class is
 * initialised, so the tables are the same for every instance.
 */
public class LayoutBindingMapper extends DataBinderMapper {

  /**
   * Reverse table from a root view's tag string to its layout resource id, read only by
   * getLayoutId. Because it sits in its own nested class, Java builds it on first use rather than
   * when the outer class loads.
   */
  public static class LayoutTagMap {
    /**
     * The initial capacity of 51 matches the number of entries put below; lookups behave the same
     * whatever the capacity.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(51);
    static {
      // Each key is "layout/" plus the layout file name plus "_0". It must equal, character for
      // character, the tag string tested in the matching case of createBinding or
      // createWidgetBinding, or binding throws IllegalArgumentException.
      layoutTags.put("layout/activity_buy_taltazo_new_0", R.layout.activity_buy_taltazo_new);
      layoutTags.put("layout/activity_existing_issues_0", R.layout.activity_existing_issues);
      layoutTags.put("layout/activity_fuel_statistics_0", R.layout.activity_fuel_statistics);
      layoutTags.put("layout/activity_fuel_statistics_chart_landscape_0", R.layout.activity_fuel_statistics_chart_landscape);
      layoutTags.put("layout/activity_report_issue_0", R.layout.activity_report_issue);
      layoutTags.put("layout/activity_sensor_information_0", R.layout.activity_sensor_information);
      layoutTags.put("layout/activity_vehicle_icon_detail_0", R.layout.activity_vehicle_icon_detail);
      layoutTags.put("layout/add_delivery_address_0", R.layout.add_delivery_address);
      layoutTags.put("layout/bottom_bar_0", R.layout.bottom_bar);
      layoutTags.put("layout/content_language_palette_0", R.layout.content_language_palette);
      layoutTags.put("layout/dailog_transaction_status_0", R.layout.dailog_transaction_status);
      layoutTags.put("layout/delivery_address_0", R.layout.delivery_address);
      layoutTags.put("layout/dialog_image_picker_0", R.layout.dialog_image_picker);
      layoutTags.put("layout/fragment_create_new_limit_0", R.layout.fragment_create_new_limit);
      layoutTags.put("layout/fragment_enter_otp_0", R.layout.fragment_enter_otp);
      layoutTags.put("layout/fragment_enter_otp_signin_0", R.layout.fragment_enter_otp_signin);
      layoutTags.put("layout/fragment_taltazo_vehicle_class_0", R.layout.fragment_taltazo_vehicle_class);
      layoutTags.put("layout/fragment_taltazo_vehicle_details_0", R.layout.fragment_taltazo_vehicle_details);
      layoutTags.put("layout/fragment_limit_active_0", R.layout.fragment_limit_active);
      layoutTags.put("layout/fragment_load_money_request_0", R.layout.fragment_load_money_request);
      layoutTags.put("layout/fragment_mab_faq_0", R.layout.fragment_mab_faq);
      layoutTags.put("layout/fragment_number_login_0", R.layout.fragment_number_login);
      layoutTags.put("layout/fragment_select_fleet_size_0", R.layout.fragment_select_fleet_size);
      layoutTags.put("layout/fragment_verify_phone_no_0", R.layout.fragment_verify_phone_no);
      layoutTags.put("layout/in_app_notification_fragment_0", R.layout.in_app_notification_fragment);
      layoutTags.put("layout/item_button_0", R.layout.item_button);
      layoutTags.put("layout/item_delivery_address_0", R.layout.item_delivery_address);
      layoutTags.put("layout/item_taltazo_banner_0", R.layout.item_taltazo_banner);
      layoutTags.put("layout/item_fuel_chart_legend_0", R.layout.item_fuel_chart_legend);
      layoutTags.put("layout/item_fuel_event_0", R.layout.item_fuel_event);
      layoutTags.put("layout/item_shimmer_taltazo_vehicle_class_0", R.layout.item_shimmer_taltazo_vehicle_class);
      layoutTags.put("layout/item_txn_conv_fee_0", R.layout.item_txn_conv_fee);
      layoutTags.put("layout/layout_api_failed_0", R.layout.layout_api_failed);
      layoutTags.put("layout/layout_enter_vehicle_0", R.layout.layout_enter_vehicle);
      layoutTags.put("layout/layout_taltazo_benefits_0", R.layout.layout_taltazo_benefits);
      layoutTags.put("layout/layout_taltazo_buy_steps_0", R.layout.layout_taltazo_buy_steps);
      layoutTags.put("layout/layout_fuel_statistic_chart_0", R.layout.layout_fuel_statistic_chart);
      layoutTags.put("layout/layout_fuel_statistic_event_0", R.layout.layout_fuel_statistic_event);
      layoutTags.put("layout/layout_passbook_no_data_0", R.layout.layout_passbook_no_data);
      layoutTags.put("layout/layout_price_breakup_0", R.layout.layout_price_breakup);
      layoutTags.put("layout/layout_sensor_info_shimmer_0", R.layout.layout_sensor_info_shimmer);
      layoutTags.put("layout/layout_vehicle_class_0", R.layout.layout_vehicle_class);
      layoutTags.put("layout/partial_appbar_layout_0", R.layout.partial_appbar_layout);
      layoutTags.put("layout/partial_ixlevio_account_detail_0", R.layout.partial_ixlevio_account_detail);
      layoutTags.put("layout/partial_transact_money_button_0", R.layout.partial_transact_money_button);
      layoutTags.put("layout/spinner_view_0", R.layout.spinner_view);
      layoutTags.put("layout/toolbar_0", R.layout.toolbar);
      layoutTags.put("layout/vehicle_details_layout_0", R.layout.vehicle_details_layout);
      layoutTags.put("layout/vehicle_details_recyclerview_layout_0", R.layout.vehicle_details_recyclerview_layout);
      layoutTags.put("layout/view_loader_0", R.layout.view_loader);
      layoutTags.put("layout/widget_phone_number_0", R.layout.widget_phone_number);
    }
  }

  /**
   * Forward table from layout resource id to internal number. SparseIntArray.get returns 0 for an
   * absent key, so 0 means no binding here handles the layout, which is why internal numbers start
   * at 1.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(51);

  static {
    // Numbers run from 1 to 51 with no gaps, in the same order as layoutTags. Each number must
    // equal the case label that builds that layout's binding, so renumbering an entry means moving
    // its case too.
    layoutIds.put(R.layout.activity_buy_taltazo_new, 1);
    layoutIds.put(R.layout.activity_existing_issues, 2);
    layoutIds.put(R.layout.activity_fuel_statistics, 3);
    layoutIds.put(R.layout.activity_fuel_statistics_chart_landscape, 4);
    layoutIds.put(R.layout.activity_report_issue, 5);
    layoutIds.put(R.layout.activity_sensor_information, 6);
    layoutIds.put(R.layout.activity_vehicle_icon_detail, 7);
    layoutIds.put(R.layout.add_delivery_address, 8);
    layoutIds.put(R.layout.bottom_bar, 9);
    layoutIds.put(R.layout.content_language_palette, 10);
    layoutIds.put(R.layout.dailog_transaction_status, 11);
    layoutIds.put(R.layout.delivery_address, 12);
    layoutIds.put(R.layout.dialog_image_picker, 13);
    layoutIds.put(R.layout.fragment_create_new_limit, 14);
    layoutIds.put(R.layout.fragment_enter_otp, 15);
    layoutIds.put(R.layout.fragment_enter_otp_signin, 16);
    layoutIds.put(R.layout.fragment_taltazo_vehicle_class, 17);
    layoutIds.put(R.layout.fragment_taltazo_vehicle_details, 18);
    layoutIds.put(R.layout.fragment_limit_active, 19);
    layoutIds.put(R.layout.fragment_load_money_request, 20);
    layoutIds.put(R.layout.fragment_mab_faq, 21);
    layoutIds.put(R.layout.fragment_number_login, 22);
    layoutIds.put(R.layout.fragment_select_fleet_size, 23);
    layoutIds.put(R.layout.fragment_verify_phone_no, 24);
    layoutIds.put(R.layout.in_app_notification_fragment, 25);
    layoutIds.put(R.layout.item_button, 26);
    layoutIds.put(R.layout.item_delivery_address, 27);
    layoutIds.put(R.layout.item_taltazo_banner, 28);
    layoutIds.put(R.layout.item_fuel_chart_legend, 29);
    layoutIds.put(R.layout.item_fuel_event, 30);
    layoutIds.put(R.layout.item_shimmer_taltazo_vehicle_class, 31);
    layoutIds.put(R.layout.item_txn_conv_fee, 32);
    layoutIds.put(R.layout.layout_api_failed, 33);
    layoutIds.put(R.layout.layout_enter_vehicle, 34);
    layoutIds.put(R.layout.layout_taltazo_benefits, 35);
    layoutIds.put(R.layout.layout_taltazo_buy_steps, 36);
    layoutIds.put(R.layout.layout_fuel_statistic_chart, 37);
    layoutIds.put(R.layout.layout_fuel_statistic_event, 38);
    layoutIds.put(R.layout.layout_passbook_no_data, 39);
    layoutIds.put(R.layout.layout_price_breakup, 40);
    layoutIds.put(R.layout.layout_sensor_info_shimmer, 41);
    layoutIds.put(R.layout.layout_vehicle_class, 42);
    layoutIds.put(R.layout.partial_appbar_layout, 43);
    layoutIds.put(R.layout.partial_ixlevio_account_detail, 44);
    layoutIds.put(R.layout.partial_transact_money_button, 45);
    layoutIds.put(R.layout.spinner_view, 46);
    layoutIds.put(R.layout.toolbar, 47);
    layoutIds.put(R.layout.vehicle_details_layout, 48);
    layoutIds.put(R.layout.vehicle_details_recyclerview_layout, 49);
    layoutIds.put(R.layout.view_loader, 50);
    // 51 is the first number of the second block of 50, so this layout is built by
    // createWidgetBinding rather than createBinding.
    layoutIds.put(R.layout.widget_phone_number, 51);
  }

  /**
   * Builds the binding for a layout whose inflated root is a single view. The resource id becomes
   * an internal number, the root must carry a tag, and the number picks one of two helpers, each
   * of which checks the tag again before constructing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 here and falls through to return null without reading the
    // view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be handled, so views from layouts outside
      // this table never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50 per helper method
      switch ((localizedLayoutId - 1) / 50) {
          // Example: number 50 gives (50 - 1) / 50 = 0 and goes to createBinding, while 51 gives
          // 50 / 50 = 1 and goes to createWidgetBinding. Numbers from 101 up would give 2, match
          // no case and reach return null.
          case 0: {
            return createBinding(component, view, localizedLayoutId, tag);
          }
          // Block 1 holds only number 51 in layoutIds; numbers 52 to 100 would need their own
          // cases in createWidgetBinding.
          case 1: {
            return createWidgetBinding(component, view, localizedLayoutId, tag);
          }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Builds bindings for internal numbers 1 to 50. Every case has the same shape: compare the tag
   * with the layout's own tag string, construct the binding on a match, and otherwise throw
   * IllegalArgumentException naming the layout and the tag received. The comparison is
   * constant.equals(tag), so a tag that is not a String simply fails to match instead of throwing
   * ClassCastException.
   */
  public final ViewDataBinding createBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {    switch(internalId) {
      // Case numbers are tied to layoutIds: case 1 answers to R.layout.activity_buy_taltazo_new
      // because layoutIds maps that resource id to 1.
      case 1:
        if ("layout/activity_buy_taltazo_new_0".equals(tag)) {
          return new ActivityBuyTaltazoNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_taltazo_new is invalid. Received: " + tag);
      case 2:
        if ("layout/activity_existing_issues_0".equals(tag)) {
          return new ActivityExistingIssuesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_existing_issues is invalid. Received: " + tag);
      case 3:
        if ("layout/activity_fuel_statistics_0".equals(tag)) {
          return new ActivityFuelStatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fuel_statistics is invalid. Received: " + tag);
      // The class built for a case need not share the layout's name: here the landscape chart
      // layout gets FuelStatisticsBinding. The switch, not the name, decides which class a layout
      // gets.
      case 4:
        if ("layout/activity_fuel_statistics_chart_landscape_0".equals(tag)) {
          return new FuelStatisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fuel_statistics_chart_landscape is invalid. Received: " + tag);
      case 5:
        if ("layout/activity_report_issue_0".equals(tag)) {
          return new ReportIssueActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_issue is invalid. Received: " + tag);
      case 6:
        if ("layout/activity_sensor_information_0".equals(tag)) {
          return new ActivitySensorInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sensor_information is invalid. Received: " + tag);
      case 7:
        if ("layout/activity_vehicle_icon_detail_0".equals(tag)) {
          return new ActivityVehicleIconDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_icon_detail is invalid. Received: " + tag);
      case 8:
        if ("layout/add_delivery_address_0".equals(tag)) {
          return new AddDeliveryAddressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for add_delivery_address is invalid. Received: " + tag);
      // Here too the class name differs from the layout: bottom_bar is bound by
      // ProceedDialogBindingImpl.
      case 9:
        if ("layout/bottom_bar_0".equals(tag)) {
          return new ProceedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_bar is invalid. Received: " + tag);
      case 10:
        if ("layout/content_language_palette_0".equals(tag)) {
          return new ContentLanguagePaletteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_language_palette is invalid. Received: " + tag);
      case 11:
        if ("layout/dailog_transaction_status_0".equals(tag)) {
          return new DailogTransactionStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dailog_transaction_status is invalid. Received: " + tag);
      case 12:
        if ("layout/delivery_address_0".equals(tag)) {
          return new DeliveryAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delivery_address is invalid. Received: " + tag);
      case 13:
        // dialog_image_picker is bound by CameraGalleryBinding, so look up classes by case number,
        // not by layout name.
        if ("layout/dialog_image_picker_0".equals(tag)) {
          return new CameraGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_image_picker is invalid. Received: " + tag);
      case 14:
        if ("layout/fragment_create_new_limit_0".equals(tag)) {
          return new FragmentCreateNewLimitBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_new_limit is invalid. Received: " + tag);
      case 15:
        if ("layout/fragment_enter_otp_0".equals(tag)) {
          return new OtpFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_otp is invalid. Received: " + tag);
      case 16:
        if ("layout/fragment_enter_otp_signin_0".equals(tag)) {
          return new OtpLoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_otp_signin is invalid. Received: " + tag);
      case 17:
        if ("layout/fragment_taltazo_vehicle_class_0".equals(tag)) {
          return new FragmentTaltazoVehicleClassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_taltazo_vehicle_class is invalid. Received: " + tag);
      case 18:
        if ("layout/fragment_taltazo_vehicle_details_0".equals(tag)) {
          return new FragmentTaltazoVehicleDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_taltazo_vehicle_details is invalid. Received: " + tag);
      case 19:
        if ("layout/fragment_limit_active_0".equals(tag)) {
          return new FragmentLimitActiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limit_active is invalid. Received: " + tag);
      case 20:
        // fragment_load_money_request is bound by WalletBinding.
        if ("layout/fragment_load_money_request_0".equals(tag)) {
          return new WalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_load_money_request is invalid. Received: " + tag);
      case 21:
        if ("layout/fragment_mab_faq_0".equals(tag)) {
          return new FragmentMabFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mab_faq is invalid. Received: " + tag);
      // Example: if number 22 arrives with tag "layout/toolbar_0", the number matched but the tag
      // did not. The result is IllegalArgumentException "The tag for fragment_number_login is
      // invalid. Received: layout/toolbar_0", not a fall-through to another case.
      case 22:
        if ("layout/fragment_number_login_0".equals(tag)) {
          return new FragmentNumberLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_number_login is invalid. Received: " + tag);
      case 23:
        if ("layout/fragment_select_fleet_size_0".equals(tag)) {
          return new FragmentSelectFleetSizeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_fleet_size is invalid. Received: " + tag);
      case 24:
        if ("layout/fragment_verify_phone_no_0".equals(tag)) {
          return new PhoneNumberFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_phone_no is invalid. Received: " + tag);
      case 25:
        if ("layout/in_app_notification_fragment_0".equals(tag)) {
          return new InAppNotificationFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for in_app_notification_fragment is invalid. Received: " + tag);
      case 26:
        if ("layout/item_button_0".equals(tag)) {
          return new ItemButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_button is invalid. Received: " + tag);
      case 27:
        if ("layout/item_delivery_address_0".equals(tag)) {
          return new ItemDeliveryAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_delivery_address is invalid. Received: " + tag);
      case 28:
        if ("layout/item_taltazo_banner_0".equals(tag)) {
          return new TaltazoBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_taltazo_banner is invalid. Received: " + tag);
      case 29:
        if ("layout/item_fuel_chart_legend_0".equals(tag)) {
          return new ItemFuelChartLegendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fuel_chart_legend is invalid. Received: " + tag);
      case 30:
        if ("layout/item_fuel_event_0".equals(tag)) {
          return new ItemFuelEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fuel_event is invalid. Received: " + tag);
      case 31:
        // item_shimmer_taltazo_vehicle_class is bound by VehicleClassItemBindingImpl.
        if ("layout/item_shimmer_taltazo_vehicle_class_0".equals(tag)) {
          return new VehicleClassItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shimmer_taltazo_vehicle_class is invalid. Received: " + tag);
      case 32:
        if ("layout/item_txn_conv_fee_0".equals(tag)) {
          return new ItemTxnConvFeeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_txn_conv_fee is invalid. Received: " + tag);
      case 33:
        if ("layout/layout_api_failed_0".equals(tag)) {
          return new LayoutApiFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_api_failed is invalid. Received: " + tag);
      case 34:
        if ("layout/layout_enter_vehicle_0".equals(tag)) {
          return new LayoutEnterVehicleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_enter_vehicle is invalid. Received: " + tag);
      case 35:
        if ("layout/layout_taltazo_benefits_0".equals(tag)) {
          return new LayoutTaltazoBenefitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_taltazo_benefits is invalid. Received: " + tag);
      case 36:
        if ("layout/layout_taltazo_buy_steps_0".equals(tag)) {
          return new TaltazoStepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_taltazo_buy_steps is invalid. Received: " + tag);
      case 37:
        if ("layout/layout_fuel_statistic_chart_0".equals(tag)) {
          return new LayoutFuelStatisticChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fuel_statistic_chart is invalid. Received: " + tag);
      case 38:
        if ("layout/layout_fuel_statistic_event_0".equals(tag)) {
          return new LayoutFuelStatisticEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fuel_statistic_event is invalid. Received: " + tag);
      // Tag strings and exception messages repeat the layout name by hand. Renaming a layout file
      // means editing its key in layoutTags, the string compared here and the message text.
      case 39:
        if ("layout/layout_passbook_no_data_0".equals(tag)) {
          return new PassbookNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_passbook_no_data is invalid. Received: " + tag);
      case 40:
        if ("layout/layout_price_breakup_0".equals(tag)) {
          return new LayoutPriceBreakupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_price_breakup is invalid. Received: " + tag);
      case 41:
        if ("layout/layout_sensor_info_shimmer_0".equals(tag)) {
          return new LayoutSensorInfoShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sensor_info_shimmer is invalid. Received: " + tag);
      case 42:
        if ("layout/layout_vehicle_class_0".equals(tag)) {
          return new LayoutVehicleClassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vehicle_class is invalid. Received: " + tag);
      case 43:
        if ("layout/partial_appbar_layout_0".equals(tag)) {
          return new AppBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_appbar_layout is invalid. Received: " + tag);
      // Numbers 44 and 45 use bindings whose constructors take a View array, so the single root is
      // wrapped in a one-element array. The same two layouts are also handled by the View[]
      // overload of getDataBinder.
      case 44:
        if ("layout/partial_ixlevio_account_detail_0".equals(tag)) {
          return new PartialIxlevioAccountDetailBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for partial_ixlevio_account_detail is invalid. Received: " + tag);
      case 45:
        if ("layout/partial_transact_money_button_0".equals(tag)) {
          return new PartialTransactMoneyButtonBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for partial_transact_money_button is invalid. Received: " + tag);
      case 46:
        if ("layout/spinner_view_0".equals(tag)) {
          return new SpinnerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_view is invalid. Received: " + tag);
      case 47:
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      case 48:
        if ("layout/vehicle_details_layout_0".equals(tag)) {
          return new VehicleDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_details_layout is invalid. Received: " + tag);
      case 49:
        if ("layout/vehicle_details_recyclerview_layout_0".equals(tag)) {
          return new VehicleDetailsRecyclerviewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_details_recyclerview_layout is invalid. Received: " + tag);
      // Number 50 is the last one this helper handles, since (50 - 1) / 50 is still 0.
      case 50:
        if ("layout/view_loader_0".equals(tag)) {
          return new ViewLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loader is invalid. Received: " + tag);
    }
    // Reached only for numbers outside 1 to 50, which getDataBinder never sends here; a direct
    // call with such a number gets null.
    return null;
  }

  /**
   * Builds bindings for the second block of internal numbers, 51 to 100, where only 51 is
   * assigned. It uses the same tag check and exception as createBinding.
   */
  public final ViewDataBinding createWidgetBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {    switch(internalId) {
      case 51:
        if ("layout/widget_phone_number_0".equals(tag)) {
          return new WidgetPhoneNumberBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_phone_number is invalid. Received: " + tag);
    }
    // Any number other than 51 returns null.
    return null;
  }

  /**
   * Builds the binding for a layout inflated as several root views. Only numbers 44 and 45 are
   * handled; any other known layout returns null here, even though the single-view overload can
   * bind it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on later views are ignored.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view path: a handled layout must have a tagged first view.
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the internal number directly, without the block split, because both numbers it
      // handles lie in block 0.
      switch(localizedLayoutId) {
        case 44:
          if ("layout/partial_ixlevio_account_detail_0".equals(tag)) {
            // The whole array, not just the first view, is passed to the binding.
            return new PartialIxlevioAccountDetailBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for partial_ixlevio_account_detail is invalid. Received: " + tag);
        case 45:
          if ("layout/partial_transact_money_button_0".equals(tag)) {
            return new PartialTransactMoneyButtonBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for partial_transact_money_button is invalid. Received: " + tag);
      }
    }
    // Also reached for resource ids not in layoutIds, which get 0 from the lookup.
    return null;
  }

  /**
   * Translates a tag string back to its layout resource id through LayoutTagMap; for example,
   * "layout/toolbar_0" gives R.layout.toolbar. A null or unknown tag returns 0, the same not-found
   * value layoutIds uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // Unboxes only after the null check, since unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists the other mappers consulted alongside this one: the androidx base adapters mapper and
   * DependencyBinderMapper. Each call builds a new list holding new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new DependencyBinderMapper());
    return result;
  }
}
