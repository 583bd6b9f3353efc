/*
 * Collects a vehicle number, a vehicle class, a delivery address and image attachments, and sends
 * them as one application for the current taltazoId through TaltazoHttpApiService. initialize
 * injects services, registers with EventBus, binds views and wires the spinner, attachment grid
 * and click handlers, and release undoes the binding and registration. The add button validates in
 * a fixed order, encodes the bitmaps asynchronously, picks the saved or typed address and posts.
 * The background EventBus subscribers clear applicationSent and hop to the main thread to hide the
 * progress bar and show the outcome. The saved address lives in PrefsManager under
 * dispatch_address, which the checkbox, getSavedAddress and saveDispatchAddress share.
 */
package com.ixlevio.fuel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.common.manager.data.TaltaZoDataManager;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;
import com.ixlevio.taltazo.TaltazoHttpApiService;
import com.ixlevio.taltazo.model.TaltaZo;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;

import app.databinding.ImageBase64Encoder;
import app.analytics.AnalyticsEvents;
import app.di3.ComponentFactory;
import app.core.manager.AppInitialiser;
import app.core.manager.DataFetcher;
import app.provider.ActivityNavigator;
import app.prefs.PrefsManager;
import app.util.ToastUtils;
import app.taltazo.certificate.ApplyCallback;
import app.base.taltazo.AttachmentItem;
import app.taltazo.certificate.TaltazoImageAdapter;
import app.taltazo.certificate.IdNamePair;
import app.base.taltazo.IdNameSpinnerAdapter;
import app.taltazo.certificate.ImageItem;
import app.vehicle.tabs.VehicleInfo;
import app.vehicle.manager.VehicleManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the Taltazo application form inside rootView. It checks vehicle, class, address and
 * attachments, posts one application, then waits for a TaltazoManagerNotifier result. Call
 * initialize before use and release when done.
 */
public class ApplyTaltazoController {
  /**
   * Taken from rootView in the constructor and used for string lookups, adapters and opening the
   * tracker page.
   */
  public Context context;
  public View rootView;
  /**
   * Its id comes from com.quicktrack24.R, while most other bound ids come from com.ixlevio.R, and
   * the binding class must resolve the same ids.
   */
  @BindView(com.quicktrack24.R.id.vehicle_number) public AutoCompleteTextView atvVehicleNumber;
  /**
   * This and attachmentHelper are only handed to TaltazoImageAdapter in setupRecyclerView, and the
   * controller calls neither directly.
   */
  public FragmentManager attachmentListener;
  public ApplyCallback attachmentHelper;
  @BindView(R.id.et_house_no) public LocoTextInputEditText etHouseNumber;
  @BindView(R.id.input_house_no) public LocoTextInputLayout inputHouseNo;
  @BindView(R.id.et_area) public LocoTextInputEditText etArea;
  @BindView(R.id.input_area) public LocoTextInputLayout inputArea;
  @BindView(R.id.et_city) public LocoTextInputEditText etCity;
  @BindView(R.id.input_city) public LocoTextInputLayout inputCity;
  @BindView(R.id.et_state) public LocoTextInputEditText etState;
  @BindView(R.id.input_state) public LocoTextInputLayout inputState;
  @BindView(R.id.et_pincode) public LocoTextInputEditText etPinCode;
  @BindView(R.id.input_pincode) public LocoTextInputLayout inputPincode;
  @BindView(R.id.cb_last_saved_address) public AppCompatCheckBox cbLastSavedAddress;
  /**
   * Read and written under the key dispatch_address by getSavedAddress, setupSavedAddressCheckbox
   * and saveDispatchAddress.
   */
  public PrefsManager addressPreferences = PrefsManager.getDefault();
  @BindView(R.id.attachment_recycler) public RecyclerView recyclerView;
  public TaltazoImageAdapter attachmentAdapter;
  /**
   * Shared by reference with attachmentAdapter, so addAttachment must notify the adapter after
   * each change. On submit only items whose getType() is 1 are sent, cast to ImageItem.
   */
  public List<AttachmentItem> attachments = new ArrayList<>();
  @BindView(R.id.spinner_taltazo_tag) public AppCompatSpinner spinnerTaltazoTag;
  public IdNameSpinnerAdapter spinnerAdapter;
  @BindView(R.id.add_taltazo) public Button addTaltazo;
  @Inject public ImageBase64Encoder imageUploader;
  @Inject public TaltazoHttpApiService taltazoHttpApiService;
  @BindView(R.id.know_vehicle_type) public TextView knowVehicleType;
  /**
   * Target id of postTaltazoApplication. The taltazo_id_changed event replaces it, so a later
   * submit goes to the new id.
   */
  public String taltazoId;
  @BindView(com.quicktrack24.R.id.progress_bar) public ProgressBar progressBar;
  public Unbinder unbinder;
  public Handler backgroundHandler;
  /**
   * Bound to the main looper so the background EventBus handlers can post view updates onto the UI
   * thread.
   */
  public Handler uiHandler = new Handler(Looper.getMainLooper());
  // Guards against posting the same application twice while a request is pending.
  public boolean applicationSent = false;

  public ApplyTaltazoController(View view, FragmentManager fragmentManager, String taltazoId,
      ApplyCallback applyCallback) {
    // Only stores references. Views, services and EventBus registration come later in initialize,
    // so no other method may run before it.
    this.rootView = view;
    context = view.getContext();
    this.attachmentListener = fragmentManager;
    this.taltazoId = taltazoId;
    this.attachmentHelper = applyCallback;
  }

  /**
   * Order matters. Injection comes first because prefill and the click handlers use
   * taltazoHttpApiService and imageUploader. Views are bound before any setup touches them.
   */
  public void initialize() {
    ComponentFactory.getInstance().getComponent().inject(this);
    EventBus.getDefault().register(this);
    unbinder = ButterKnife.bind(this, rootView);
    setupVehicleNumberAdapter();
    setupRecyclerView();
    setupSpinner();
    // Prefill reads TaltaZoDataManager and VehicleManager data, so it runs only once AppInitialiser
    // reports initialised.
    if (AppInitialiser.getInstance().isInitialised()) {
      prefillFromTaltazo();
    }
    // The tracker address is read from the taltazo_tracker_url system property, with a built-in
    // fallback when that property is unset.
    knowVehicleType.setOnClickListener(view -> {
      AnalyticsEvents.logEvent("Taltazo_Apply_Know_Veh");
      ActivityNavigator.openUrl(context, false, System.getProperty("taltazo_tracker_url", "https://tracker.example/taltazo"), null);
    });

    addTaltazo.setOnClickListener(view -> {
      AnalyticsEvents.logEvent("Taltazo_Apply_Add");

      // Checks run in order and stop at the first failure, each with its own toast: vehicle
      // number, vehicle class, address (skipped when the saved address is ticked), then
      // attachments.
      if (TextUtils.isEmpty(atvVehicleNumber.getText().toString())) {
        ToastUtils.showToastResource(R.string.please_enter_vehicle_number);
        return;
      }

      // Position 0 is the prompt entry with id 0 that buildVehicleClassList adds first.
      if (spinnerTaltazoTag.getSelectedItemPosition() == 0) {
        ToastUtils.showToastResource(R.string.please_select_vehicle_type);
        return;
      }
      // getAddressErrorResId returns 0 when house number, area, city and state are all filled. It
      // is called a second time to pick the message shown.
      if (!cbLastSavedAddress.isChecked() && getAddressErrorResId() != 0) {
        ToastUtils.showToastResource(getAddressErrorResId());
        return;
      }

      // Only a list of exactly one item is stopped here.
      if (attachments.size() == 1) {
        ToastUtils.showToastResource(R.string.please_attach_rc_images);
        return;
      }
      // Shown before encoding starts and hidden only when a success or failure event arrives.
      progressBar.setVisibility(View.VISIBLE);

      // Holds the raw bitmaps of the type-1 items in list order. encodeImages hands back their
      // encoded form as arrEncodedImages.
      List<Bitmap> base64Attachments = new ArrayList<>();
      for (AttachmentItem item : attachments) {
        if (item.getType() == 1) {
          base64Attachments.add(((ImageItem) item).getBitmap());
        }
      }

      imageUploader.encodeImages(base64Attachments, arrEncodedImages -> {
        String deliveryAddress;

        // When ticked, the checkbox label is the address, because setupSavedAddressCheckbox set
        // its text to the saved value. Otherwise the typed address is built and stored, so the
        // checkbox offers it next time.
        if (cbLastSavedAddress.isChecked()) {
          deliveryAddress = cbLastSavedAddress.getText().toString();
        } else {
          deliveryAddress = getFullAddress();
          saveDispatchAddress(deliveryAddress);
        }

        // The vehicle class is sent as the selected pair's id, 1 to 14, since position 0 was
        // rejected above.
        SendTaltazoApplication taltazoApplication =
            new SendTaltazoApplication(atvVehicleNumber.getText().toString(),
                ((IdNamePair) spinnerTaltazoTag.getSelectedItem()).getId(), arrEncodedImages,
                deliveryAddress);
        // The flag is set only after postTaltazoApplication is called. It is cleared by the success
        // or failure event.
        if (!applicationSent) {
          taltazoHttpApiService.postTaltazoApplication(taltazoId, taltazoApplication);
          applicationSent = true;
        }
      });
    });
  }

  public final void setupSpinner() {
    // Uses the fixed list from buildVehicleClassList, whose first entry is the prompt.
    spinnerAdapter = new IdNameSpinnerAdapter(context, R.layout.spinner_view, buildVehicleClassList());
    spinnerTaltazoTag.setAdapter(spinnerAdapter);
  }


  public final void setupRecyclerView() {
    // Three attachments per row.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    recyclerView.setLayoutManager(layoutManager);
    attachmentAdapter =
        new TaltazoImageAdapter(
            attachments,
            attachmentListener,
            attachmentHelper);
    recyclerView.setAdapter(attachmentAdapter);
  }

  public final void setupVehicleNumberAdapter() {
    // Suggestions appear only when VehicleManager is already initialised. Otherwise the field
    // stays free text with no adapter.
    if (VehicleManager.getInstance().isInitialised()) {
      ArrayAdapter<String> apiVehicleAdapter =
          new ArrayAdapter<>(context, R.layout.spinner_view,
              VehicleManager.getInstance().getVehicleNumbers());
      atvVehicleNumber.setAdapter(apiVehicleAdapter);
    }
  }

  public void release() {
    // Clears the bound view fields before unregistering. It needs initialize to have run, because
    // unbinder is set there.
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }

  public final List<IdNamePair> buildVehicleClassList() {
    // Each id equals the entry's list position, with 0 as the prompt. The add handler relies on
    // position 0 meaning no class was chosen.
    List<IdNamePair> vehicleTypes = new ArrayList<>();
    vehicleTypes.add(new IdNamePair(0, context.getString(R.string.please_select_vehicle_type)));
    vehicleTypes.add(new IdNamePair(1, context.getString(R.string.car_jeep_van)));
    vehicleTypes.add(new IdNamePair(2, context.getString(R.string.light_comm_vehicle_2_axle)));
    vehicleTypes.add(new IdNamePair(3, context.getString(R.string.bus_2_axle)));
    vehicleTypes.add(new IdNamePair(4, context.getString(R.string.bus_3_axle)));
    vehicleTypes.add(new IdNamePair(5, context.getString(R.string.mini_bus)));
    vehicleTypes.add(new IdNamePair(6, context.getString(R.string.truck_2_axle)));
    vehicleTypes.add(new IdNamePair(7, context.getString(R.string.truck_3_axle)));
    vehicleTypes.add(new IdNamePair(8, context.getString(R.string.truck_4_axle)));
    vehicleTypes.add(new IdNamePair(9, context.getString(R.string.truck_5_axle)));
    vehicleTypes.add(new IdNamePair(10, context.getString(R.string.truck_6_axle)));
    vehicleTypes.add(new IdNamePair(11, context.getString(R.string.truck_multi_axle)));
    vehicleTypes.add(new IdNamePair(12, context.getString(R.string.earth_moving_machinery)));
    vehicleTypes.add(new IdNamePair(13, context.getString(R.string.heavy_construction_machinery)));
    vehicleTypes.add(new IdNamePair(14, context.getString(R.string.tata_ace_or_similar)));
    return vehicleTypes;
  }

  public final void prefillFromTaltazo() {
    // This is the only place the saved-address checkbox gets its text, visibility and listener, so
    // all three depend on the AppInitialiser check in initialize.
    setupSavedAddressCheckbox();
    // The vehicle number is filled only for a non-empty taltazoId.
    if (!TextUtils.isEmpty(taltazoId)) {
      prefillVehicleNumber();
    }
    // Only ids containing "taltazo_" trigger a bulk request with the assigned vehicle's number.
    // Both the tag and its vehicle must be found locally.
    if (taltazoId.contains("taltazo_")) {
      TaltaZo taltaZo = TaltaZoDataManager.getInstance().getItemFromId(taltazoId);
      if (taltaZo != null && VehicleManager.getInstance()
          .getItemFromId(taltaZo.getAssignedTo())
          != null) {
        String vehicleNumber =
            VehicleManager.getInstance()
                .getItemFromId(taltaZo.getAssignedTo())
                .getVehicleNumber();
        List<String> vNumber = new ArrayList<>(
            Collections.singletonList(vehicleNumber));
        // The list holds the single vehicle number. onBulkRequestEvents reacts to a
        // bulk_request_unsuccessful message by calling fetchIfNotInitialised.
        taltazoHttpApiService.sendBulkRequest(vNumber);
      }
    }
  }

  public final void setupSavedAddressCheckbox() {
    // The checkbox is shown only when saveDispatchAddress stored a non-empty address earlier.
    if (!addressPreferences.getString("dispatch_address", "").isEmpty()) {
      cbLastSavedAddress.setVisibility(View.VISIBLE);
      cbLastSavedAddress.setText(getSavedAddress());
    } else {
      cbLastSavedAddress.setVisibility(View.GONE);
    }
    cbLastSavedAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AnalyticsEvents.logEvent("Taltazo_apply_detail_address_checkbox");
        // Ticking hides all five address inputs, which fits the add handler: it then skips the
        // address checks and sends the checkbox text.
        if (isChecked) {
          inputHouseNo.setVisibility(View.GONE);
          inputArea.setVisibility(View.GONE);
          inputCity.setVisibility(View.GONE);
          inputState.setVisibility(View.GONE);
          inputPincode.setVisibility(View.GONE);
        } else {
          inputHouseNo.setVisibility(View.VISIBLE);
          inputArea.setVisibility(View.VISIBLE);
          inputCity.setVisibility(View.VISIBLE);
          inputState.setVisibility(View.VISIBLE);
          inputPincode.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  public final void prefillVehicleNumber() {
    // Leaves the field unchanged when the tag or its assigned vehicle is not found locally.
    TaltaZo taltaZo = TaltaZoDataManager.getInstance().getItemFromId(taltazoId);
    if (taltaZo != null) {
      VehicleInfo vehicleInfo =
          VehicleManager.getInstance().getItemFromId(taltaZo.getAssignedTo());
      if (vehicleInfo != null) {
        String vNumber = vehicleInfo.getVehicleNumber();
        atvVehicleNumber.setText(vNumber);
        // Moves the cursor to the end of the text. setText on an AutoCompleteTextView can start
        // filtering, so the dropdown is then closed.
        atvVehicleNumber.setSelection(vNumber.length());
        atvVehicleNumber.dismissDropDown();
      }
    }
  }

  public final String getFullAddress() {
    String houseNO = etHouseNumber.getText().toString();
    String area = etArea.getText().toString();
    String city = etCity.getText().toString();
    String state = etState.getText().toString();
    String pincode = etPinCode.getText().toString();
    String deliveryAddress;
    // For example, house 12, area Park St, city C, state S and pincode 400001 give "12, Park St,
    // C, S, 400001". With an empty pincode the last part and its comma are left off.
    if (!pincode.isEmpty()) {
      deliveryAddress =
          houseNO + ", " + area + ", " + city + ", " + state + ", " + etPinCode.getText().toString();
    } else {
      deliveryAddress = houseNO + ", " + area + ", " + city + ", " + state;
    }
    return deliveryAddress;
  }

  /**
   * Both subscribers take TaltazoManagerNotifier, so each receives every notifier and ignores
   * messages it does not list. They run off the main thread.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND) public void onBulkRequestEvents(
      TaltazoManagerNotifier notifier) {
    switch (notifier.getMessage()) {
      case "bulk_request_unsuccessful":
        // Only the two listed messages do anything here. Any other message, including those
        // onFastagevents handles, falls through.
        DataFetcher.getInstance().fetchIfNotInitialised();
        break;
      case "taltazo_id_changed":
        // The notifier's object is taken to be a TaltaZo here, and its unique id becomes the
        // target of the next post.
        TaltaZo taltaZo = (TaltaZo) notifier.getObject();
        taltazoId = taltaZo.getUniqueId();
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND) public void onFastagevents(
      TaltazoManagerNotifier notifier) {
    switch (notifier.getMessage()) {
      case "taltazo_application_sent_success":
        // Clearing the flag allows a new submit. View work is posted to uiHandler because this
        // method runs off the main thread.
        applicationSent = false;
        uiHandler.post(() -> {
          progressBar.setVisibility(View.GONE);
          ToastUtils.showShortToast("Taltazo Application Sent Successfully");
        });
        DataFetcher.getInstance().fetchIfNotInitialised();
        break;
      case "taltazo_application_sent_failure":
        applicationSent = false;
        uiHandler.post(() -> {
          progressBar.setVisibility(View.GONE);
          // On failure the notifier's object is shown as the toast text.
          ToastUtils.showShortToast((String) notifier.getObject());
        });
        break;
    }
  }

  public final boolean saveDispatchAddress(String address) {
    // Stores under the dispatch_address key that getSavedAddress and setupSavedAddressCheckbox
    // read, and returns what putString returns.
    return addressPreferences.putString("dispatch_address", address);
  }

  public void addAttachment(Bitmap bitmap) {
    // Requires setupRecyclerView to have run, since attachmentAdapter is created there. Refreshes
    // the whole grid after the append.
    ImageItem newImage = new ImageItem();
    newImage.setBitmap(bitmap);
    attachments.add(newImage);
    attachmentAdapter.notifyDataSetChanged();
  }

  public final String getSavedAddress() {
    // Returns an empty string when no address has been saved.
    return addressPreferences.getString("dispatch_address", "");
  }

  public final int getAddressErrorResId() {
    // Returns the message for the first empty field, in the order house number, area, city, state.
    // Pincode is not checked, and 0 means all four are filled.
    if (TextUtils.isEmpty(etHouseNumber.getText())) {
      return R.string.enter_house_no;
    } else if (TextUtils.isEmpty(etArea.getText())) {
      return R.string.please_enter_area;
    }
    if (TextUtils.isEmpty(etCity.getText())) {
      return R.string.please_enter_city;
    }
    if (TextUtils.isEmpty(etState.getText())) {
      return R.string.please_enter_state;
    }
    return 0;
  }
}
