/*
 * Lets the user pick an expiry date, ask for a shareable location link for one vehicle, then copy
 * or share that link. onCreateDialog reads the vehicle id, injects dependencies, and inflates and
 * binds the layout. It then starts in a cancel state where the right button dismisses. The picked
 * date comes back as a KeyValueEvent and the link result as a PassbookEvent, both through EventBus
 * on the main thread. On success the same two buttons are rewired to share and copy.
 */
package com.ixlevio.vehicle1.sharelocation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.ixlevio.R;
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse;

import java.util.Date;

import app.dateformat.DateFormats;
import app.di3.ComponentFactory;
import app.dialog.BaseDialogFragment;
import app.fleet.repository.FleetRepository;
import app.provider.ActivityNavigator;
import app.report.daterange.DateRangeItem;
import app.report.daterange.KeyValueEvent;
import app.history.error.PassbookEvent;
import app.ui.sheet.dialogs.SublimePickerDialogFragment;
import app.util.ClipboardUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareLocationDialog extends BaseDialogFragment {
  @BindView(com.quicktrack24.R.id.date) public EditText dateEt;
  @BindView(R.id.generate_link) public Button generateLinkButton;
  @BindView(R.id.link_layout) public LinearLayout linkLayout;
  @BindView(R.id.link_text) public TextView linkTv;
  @BindView(com.quicktrack24.R.id.progress_bar) public ProgressBar progressBar;
  @BindView(R.id.button_cancel_ll) public LinearLayout buttonLayoutLeft;
  @BindView(R.id.button_cancel_tv) public TextView buttonLeftTv;
  @BindView(R.id.button_add_money_ll) public LinearLayout buttonLayoutRight;
  @BindView(R.id.button_add_money_tv) public TextView buttonRightTv;
  /**
   * Epoch milliseconds taken from the picker's selection; null until a date is picked.
   */
  public Long expiryTime;
  public Long vehicleId;
  public ActivityNavigator shareHelper;
  public FleetRepository shareLinkController;
  public View.OnClickListener cancelListener = view -> {
    dismiss();
  };
  public View.OnClickListener openDatePickerListener = view -> {
    //Opens the date picker view
    showDatePicker();
  };
  public View.OnFocusChangeListener dateFocusListener = (view, hasFocus) -> {
    //Opens the date dialog on focus
    if (hasFocus) {
      showDatePicker();
    }
  };
  public View.OnClickListener generateLinkListener = view -> {
    //Generates the url for the location shared
    if (dateEt.getText().toString().isEmpty() || expiryTime == null || expiryTime == 0L) {
      ToastUtils.showLongToast(getString(R.string.set_expiry_time_of_link));
    } else {
      requestLinkGeneration();
    }
  };
  public View.OnClickListener copyLinkListener = (view) -> {
    //Copies the generated url to the clipboard
    Toast.makeText(getContext(), getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
    // Copies whatever the link view currently shows, which is the URL set on success.
    String link = linkTv.getText().toString();
    ClipboardUtils.copyToClipboard(getContext(), link);
  };
  public View.OnClickListener shareLinkListener = (view) -> {
    //Shares the generated link
    shareHelper.shareText(getActivity(), linkTv.getText().toString(),
        getString(R.string.share_location_of_truck));
  };

  public static ShareLocationDialog newInstance(long vehicleId) {
    Bundle args = new Bundle();
    args.putLong("vehicle_id", vehicleId);
    ShareLocationDialog fragment = new ShareLocationDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // This registration is paired with the unregister in onDestroyView; without it neither event
    // handler would be called.
    EventBus.getDefault().register(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDatePickerSetListener(KeyValueEvent event) {
    // Other messages are ignored. Range picking is turned off in createPickerOptions, so the range
    // start is the single picked date.
    if (event.getMessage().equals("item_selected_listener")) {
      DateRangeItem dateRangeItem = (DateRangeItem) event.getObject();
      expiryTime = (Long) dateRangeItem.getRange().getStart();
      Date date = new Date(expiryTime);
      // For example, picking a date sets expiryTime to its millisecond value and shows it in the
      // full date-time format.
      dateEt.setText(DateFormats.INSTANCE.formatDateTimeFull().format(date));
    }
  }

  @Override public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    ComponentFactory.getInstance().releaseVehicleComponent();
    super.onDestroyView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLinkGeneratedStatus(PassbookEvent passbookEvent) {
    // Any message other than these two is ignored, and the progress bar stays as it was.
    if (passbookEvent.getMessage().equals("link_generation_success")) {
      showLinkLayout();
      setLinkText(((ShareLocationResponse) passbookEvent.getObject()).getUrl());
      bindCopyShareListeners();
    } else if (passbookEvent.getMessage().equals("link_generation_failure")) {
      ToastUtils.showShortToast(getString(R.string.unable_to_generate_link));
      // Only the progress bar is hidden, so the primary listeners stay in place and the user can
      // try again.
      progressBar.setVisibility(View.GONE);
    }
  }

  public final void bindCopyShareListeners() {
    // From here the right button copies the link instead of dismissing the dialog.
    buttonLayoutRight.setOnClickListener(null);
    buttonLayoutRight.setOnClickListener(copyLinkListener);
    buttonLayoutLeft.setOnClickListener(shareLinkListener);
    //Clicking the link also performs a copy of the link to the clipboard
    linkLayout.setOnClickListener(copyLinkListener);
  }

  public final void bindPrimaryListeners() {
    generateLinkButton.setOnClickListener(generateLinkListener);
    dateEt.setOnClickListener(openDatePickerListener);
    dateEt.setOnFocusChangeListener(dateFocusListener);
    // The right button starts as cancel; bindCopyShareListeners replaces it after a link is
    // generated.
    buttonLayoutRight.setOnClickListener(cancelListener);
  }

  public final void showLinkLayout() {
    buttonLayoutLeft.setVisibility(View.VISIBLE);
    buttonLeftTv.setText(getString(R.string.share_all_caps));
    buttonLayoutRight.setVisibility(View.VISIBLE);
    buttonRightTv.setText(getString(R.string.copy_link_caps));
    linkLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    // The dialog was made non-cancelable in onCreateDialog and becomes cancelable only once a link
    // is shown.
    setCancelable(true);
  }

  public final void setupComponent() {
    ComponentFactory.getInstance().getVehicleComponent(vehicleId, getContext()).inject(this);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (getArguments() != null) {
      // vehicleId has to be set before setupComponent, which uses it to choose the vehicle
      // component.
      vehicleId = getArguments().getLong("vehicle_id");
    }
    setupComponent();
    View contentView =
        getActivity().getLayoutInflater().inflate(R.layout.dialog_share_location, new LinearLayout(getActivity()), false);
    // Views must be bound before showCancelState and bindPrimaryListeners touch them below.
    ButterKnife.bind(this, contentView);
    // Until a link is generated, only the cancel button closes the dialog.
    setCancelable(false);
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
    dialog.setContentView(contentView);
    showCancelState();
    bindPrimaryListeners();
    return dialog;
  }

  public final void showCancelState() {
    // Hides the share button and link text view
    buttonLayoutLeft.setVisibility(View.GONE);
    // The generate button and date field stay visible; only the share and link parts are hidden.
    linkLayout.setVisibility(View.GONE);
    //Sets the right button to function as cancel button
    buttonRightTv.setText(getString(R.string.cancel_caps));
  }

  public final void requestLinkGeneration() {
    progressBar.setVisibility(View.VISIBLE);
    // The result arrives later through onLinkGeneratedStatus; the progress bar stays visible until
    // then.
    shareLinkController.generateShareLocationLink(vehicleId, expiryTime);
  }

  public final void showDatePicker() {
    Pair<Boolean, SublimeOptions> pair = createPickerOptions();
    if (!pair.first) {
      // If options are not valid
      Toast.makeText(getContext(), "No pickers activated", Toast.LENGTH_SHORT).show();
      return;
    }
    // Valid options
    SublimePickerDialogFragment.newInstance(pair.second).show(getFragmentManager(), "SUBLIME_PICKER");
  }

  public Pair<Boolean, SublimeOptions> createPickerOptions() {
    SublimeOptions options = new SublimeOptions();
    options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
    options.setDisplayOptions(3);
    // The minimum is the current time, so no past day can be chosen; Long.MAX_VALUE leaves no
    // upper bound.
    long minDateMillis = new Date().getTime();
    long maxDateMillis = Long.MAX_VALUE;
    options.setDateRange(minDateMillis, maxDateMillis);
    options.setCanPickDateRange(false);
    return new Pair<>(true, options);
  }

  public final void setLinkText(String url) {
    linkTv.setText(url);
  }

  @Override public String getScreenName() {
    return null;
  }
}
