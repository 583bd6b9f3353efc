/*
 * Shows a service reminder in a non-cancelable dialog that can be read, edited or added, and posts
 * requests on the default EventBus. Besides the title, date and description views, it has
 * kilometre and ignition-hour fields. onCreateDialog binds the layout, registers for picker
 * events, reads edit_mode and add_mode, then runs updateViewState, setListeners and
 * applyPermissions. In the read-only state, populateFields records which meta values are present
 * in ignitionMissing, kmsMissing and serviceDateSet. Those flags later decide which views are
 * editable, whether an add passes isInputValid, and which edit request is sent.
 */
package com.ixlevio.reminder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoAppCompatEditText;
import com.ixlevio.reminder.model.Reminder;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderEditUpdateRequest;
import com.ixlevio.reminder.service.model.service.ServiceReminderAddRequest;
import com.ixlevio.reminder.service.model.service.ServiceReminderUpdateRequest;

import java.util.Date;

import app.data.manager.PermissionManager;
import app.di3.ComponentFactory;
import app.dialog.BaseDialogFragment;
import app.dateformat.DateFormats;
import app.main.common.ui.picker.SublimePickerFragment;
import app.util.KeyboardUtils;
import app.report.daterange.DateRangeItem;
import app.report.daterange.KeyValueEvent;
import app.main.request.event.RequestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceReminderDialog extends BaseDialogFragment {

  @BindView(R.id.title)
  public TextView title;
  @BindView(R.id.title_et)
  public LocoAppCompatEditText titleEt;
  @BindView(R.id.title_text)
  public LinearLayout titleLayout;
  @BindView(R.id.when_tv)
  public TextView expiryTv;
  @BindView(R.id.when_et)
  public LocoAppCompatEditText expiryEt;
  @BindView(R.id.description_tv)
  public TextView descriptionTv;
  @BindView(R.id.description_et)
  public LocoAppCompatEditText descriptionEt;
  @BindView(R.id.button_cancel_tv)
  public TextView cancelButtonTv;
  @BindView(R.id.button_cancel_ll)
  public LinearLayout cancelButtonLayout;
  @BindView(R.id.button_add_money_tv)
  public TextView editTv;
  @BindView(R.id.button_add_money_ll)
  public LinearLayout editButton;
  @BindView(R.id.on_hrs_tv)
  public TextView ignitionTv;
  @BindView(R.id.on_hrs_et)
  public LocoAppCompatEditText ignitionEt;
  @BindView(R.id.kms_tv)
  public TextView kmsTv;
  @BindView(R.id.kms_et)
  public LocoAppCompatEditText kmsEt;

  /**
   * Set only by populateFields: true when the reminder meta, or its ignition-hour or kilometre
   * value, is absent. Read by isInputValid.
   */
  public boolean ignitionMissing;
  public boolean kmsMissing;
  /**
   * Holds the picker last shown by showDatePicker and is replaced on each call.
   */
  public SublimePickerFragment datePicker;

  /**
   * True when the meta has a service date; set by populateFields. It makes showServiceEditors
   * offer the date editor, and it makes submitEditRequest send the request that carries a date
   * instead of the service update.
   */
  public boolean serviceDateSet;

  public boolean editMode;
  public boolean addMode;

  /**
   * Epoch milliseconds of the picked or loaded service date. It is set by the picker callback or
   * by setEditTexts from getServiceDate, and it is sent in the add request and in the
   * date-carrying edit request.
   */
  public Long expiryDate;

  public View.OnClickListener onExpiryClickListener = (View view) -> {
    showDatePicker();
  };

  public View.OnFocusChangeListener onExpiryFocusListener = (view, hasFocus) -> {
    if (hasFocus) {
      showDatePicker();
    }
  };


  /**
   * While editing an existing reminder, cancel returns to the read-only state without sending
   * anything; otherwise it calls the base class's setLoading(false).
   */
  public View.OnClickListener onCancelClickListener = (View view) -> {
    if (editMode) {
      if (addMode) {
        setLoading(false);
      } else {
        editMode = false;
        updateViewState();
      }
    } else {
      setLoading(false);
    }

  };

  /**
   * From read-only, the button only enters editing; while editing, it submits as an add or an edit
   * depending on addMode.
   */
  public View.OnClickListener onEditClickListener = (View v) -> {
    if (editMode) {
      if (addMode) {
        submitAddRequest();
      } else {
        submitEditRequest();
      }

    } else {
      editMode = true;
      updateViewState();
    }
  };



  public static ServiceReminderDialog newInstance(Reminder reminder, boolean editMode,
                                                  boolean addMode) {

    // The keys "reminder", "edit_mode" and "add_mode" are read back by onCreateDialog and by every
    // method that reloads the reminder.
    Bundle args = new Bundle();
    args.putParcelable("reminder", reminder);
    args.putBoolean("edit_mode", editMode);
    args.putBoolean("add_mode", addMode);
    ServiceReminderDialog fragment = new ServiceReminderDialog();
    fragment.setArguments(args);
    return fragment;

  }


  /**
   * Fills the read-only views. A value the meta lacks (or no meta) is shown as missing and sets
   * its missing flag.
   */
  public final void populateFields() {

    Reminder mReminder = getArguments().getParcelable("reminder");

    if (mReminder.getTitle().isEmpty() || mReminder.getTitle().length() == 0) {
      title.setText(getContext().getString(R.string.no_title_text));
    } else {
      title.setText(mReminder.getTitle());
    }

    String desc = mReminder.getNote();
    if (desc != null && !desc.isEmpty()) {
      descriptionTv.setText(mReminder.getNote());
    } else {
      descriptionTv.setText(getContext().getString(R.string.no_desc_text));
    }

    // Kilometres are shown with their unit via getValueWithUnit. A missing meta or value leaves
    // kms null, which sets kmsMissing and shows the no_param text instead.
    String kms = mReminder.getReminderMeta() != null && mReminder.getReminderMeta().getKilometersDriven() != null
            ? String.valueOf(mReminder.getReminderMeta().getKilometersDriven()
            .getValueWithUnit()) : null;

    kmsMissing = (kms == null);

    kms = kms == null ? getContext().getString(R.string.no_param) : kms;

    kmsTv.setText(kms);

    // Ignition hours are shown as the number, a space and the hrs string, so 120 becomes "120 "
    // followed by that string. A null meta or value sets ignitionMissing and shows no_param.
    String ignitionHrs = mReminder.getReminderMeta() != null && mReminder.getReminderMeta().getIgnitionHour() != null
            ? String.valueOf(mReminder.getReminderMeta()
            .getIgnitionHour()) : null;
    ignitionMissing = (ignitionHrs == null);

    ignitionHrs = ignitionHrs == null ? getContext().getString(R.string.no_param) :
            ignitionHrs + " " + getContext().getString(R.string.hrs);
    ignitionTv.setText(ignitionHrs);


    // A null meta and a null service date both leave serviceDate null, so serviceDateSet becomes
    // false and the date falls back to the no-expiry text.
    Long serviceDate = mReminder.getReminderMeta() != null
            ? mReminder.getReminderMeta().getServiceDate() : null;

    serviceDateSet = !(serviceDate == null);

    String expiryDate = mReminder.getReminderMeta() != null && serviceDate != null
            ? DateFormats.formatDateSlash().format(new Date(serviceDate)) :
            getContext().getString(R.string.no_expiry_set_text);

    expiryTv.setText(expiryDate);

    editTv.setText(getContext().getString(R.string.edit_text_caps));
    cancelButtonTv.setText(getContext().getString(R.string.close_caps));
  }

  /**
   * When editing an existing service reminder, the description is editable, kilometres and
   * ignition hours stay read-only, and the date editor replaces the date text only when
   * serviceDateSet is true.
   */
  public final void showServiceEditors() {
    descriptionTv.setVisibility(View.GONE);
    descriptionEt.setVisibility(View.VISIBLE);

    kmsEt.setVisibility(View.GONE);
    kmsTv.setVisibility(View.VISIBLE);

    ignitionEt.setVisibility(View.GONE);
    ignitionTv.setVisibility(View.VISIBLE);


    expiryTv.setVisibility(View.VISIBLE);
    expiryEt.setVisibility(View.GONE);

    if (serviceDateSet) {
      expiryTv.setVisibility(View.GONE);
      expiryEt.setVisibility(View.VISIBLE);
    }

  }

  /**
   * When adding, every field, including the title, gets its editor and the read-only texts are
   * hidden.
   */
  public final void showTitleAndServiceEditors() {
    titleEt.setVisibility(View.VISIBLE);
    titleLayout.setVisibility(View.VISIBLE);

    expiryTv.setVisibility(View.GONE);

    expiryEt.setVisibility(View.VISIBLE);

    descriptionTv.setVisibility(View.GONE);
    descriptionEt.setVisibility(View.VISIBLE);

    kmsTv.setVisibility(View.GONE);
    kmsEt.setVisibility(View.VISIBLE);

    ignitionTv.setVisibility(View.GONE);
    ignitionEt.setVisibility(View.VISIBLE);
  }


  public ServiceReminderDialog() {
  }

  public final void showDatePicker() {
    final Pair<Boolean, SublimeOptions> optionsPair = createDatePickerOptions();

    // Valid options
    if (!optionsPair.first) {
      Toast.makeText(getContext(), "No pickers activated",
              Toast.LENGTH_SHORT).show();
      return;
    }

    datePicker = SublimePickerFragment.newInstance(optionsPair.second);

    // Shown through getFragmentManager under the tag "SUBLIME_PICKER".
    datePicker.show(getFragmentManager(), "SUBLIME_PICKER");
  }


  /**
   * Runs on the main thread for events with message "item_selected_listener". Range picking is
   * enabled in createDatePickerOptions, but only the first end of the chosen range is kept in
   * expiryDate and displayed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDatePickerSetListener(KeyValueEvent event) {
    if (event.getMessage().equals("item_selected_listener")) {
      this.expiryDate = (((DateRangeItem) event.getObject()).getRange().getFirst());
      expiryEt.setText(DateFormats.formatDateSlash().format(new Date(this.expiryDate)));
    }
  }


  @Override
  public void onDestroyView() {
    // Unregistering pairs with the register call in onCreateDialog; after the base teardown, the
    // shared ComponentFactory instance is cleared.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
    ComponentFactory.getInstance().clear();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Shows the soft keyboard on the title editor 300 ms after resume, taking the system service
    // from the editor's own context.
    titleEt.postDelayed(() -> {
      InputMethodManager imm =
              (InputMethodManager) titleEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(titleEt, 0);
    }, 300);
  }


  public final void setListeners() {
    cancelButtonLayout.setOnClickListener(onCancelClickListener);
    editButton.setOnClickListener(onEditClickListener);
    expiryEt.setOnFocusChangeListener(onExpiryFocusListener);
    expiryEt.setOnClickListener(onExpiryClickListener);
  }

  /**
   * Same single date-picker setup as elsewhere, except that setCanPickDateRange(true) lets the
   * picker return a range. The true in the pair lets showDatePicker go ahead.
   */
  public final Pair<Boolean, SublimeOptions> createDatePickerOptions() {

    final SublimeOptions options = new SublimeOptions();

    int displayOptions = SublimeOptions.ACTIVATE_DATE_PICKER;

    options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);




    options.setDisplayOptions(displayOptions);

    options.setCanPickDateRange(true);

    return new Pair<>(true, options);
  }



  public final void showReadOnlyViews() {
    descriptionTv.setVisibility(View.VISIBLE);
    descriptionEt.setVisibility(View.GONE);

    expiryTv.setVisibility(View.VISIBLE);
    ignitionTv.setVisibility(View.VISIBLE);
    kmsTv.setVisibility(View.VISIBLE);


    expiryEt.setVisibility(View.GONE);
    ignitionEt.setVisibility(View.GONE);
    kmsEt.setVisibility(View.GONE);
  }

  public final void applyPermissions() {

    if (!PermissionManager.getInstance().getPermissionsConfig().getVehRemWrite()) {
      editButton.setVisibility(View.GONE);
    }
  }


  /**
   * Add mode opens all editors with the add header from setAddTexts. Editing an existing reminder
   * uses showServiceEditors and fills them through setEditTexts. Read-only shows the texts and
   * runs populateFields, which also refreshes the three flags.
   */
  public final void updateViewState() {

    if (editMode) {
      if (addMode) {
        showTitleAndServiceEditors();
        setAddTexts();
      } else {
        showServiceEditors();
        setEditTexts();
      }
    } else {
      showReadOnlyViews();
      populateFields();
    }
  }

  /**
   * Builds a type 1 add request from the title, the description and expiryDate. Empty kilometre or
   * ignition fields are sent as null, and text that does not parse shows reminder_err and posts
   * nothing. On success the request is posted as "service_remidner_add_with_expiry" and the dialog
   * is dismissed. If isInputValid fails, an empty title gets the enter_title toast and any other
   * case gets reminder_err.
   */
  public final void submitAddRequest() {

      if (isInputValid()) {
        ServiceReminderAddRequest request = new ServiceReminderAddRequest();
        request.setTitle(titleEt.getText().toString());
        request.setNote(descriptionEt.getText().toString());
        request.setType(1);
        request.setExpiryDate(expiryDate);

        try {
        if (!kmsEt.getText().toString().isEmpty() && kmsEt.getText().toString().length() > 0) {
          // Integer.parseInt throws NumberFormatException on non-numeric text or values above
          // 2147483647; the catch below reports it. The same applies to ignition hours.
          request.setKmsDriven(Integer.parseInt(kmsEt.getText().toString()));
        } else {
          request.setKmsDriven(null);
        }

        if (!ignitionEt.getText().toString().isEmpty() && ignitionEt.getText()
                .toString().length() > 0) {
          request.setIgnitionsHours(Integer.parseInt(ignitionEt.getText().toString()));
        } else {
          request.setIgnitionsHours(null);
        }
        } catch (NumberFormatException e) {
          Toast.makeText(getContext(), getContext().getString(R.string.reminder_err),
                  Toast.LENGTH_LONG).show();
          return;
        }


        EventBus.getDefault().post(new RequestEvent("service_remidner_add_with_expiry", request));
        dismissDialog();

      } else {
        if (titleEt.getText().toString().isEmpty()) {
          Toast.makeText(getContext(), getContext().getString(R.string.enter_title),
                  Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(getContext(), getContext().getString(R.string.reminder_err),
                  Toast.LENGTH_LONG).show();
        }
      }
  }

  /**
   * With a known service date, the edit goes out as "send_edted_reminder_request" and carries the
   * reminder's title and id, the typed description and expiryDate. Without one, a
   * ServiceReminderUpdateRequest with only title, description and id goes out as
   * "send_edted_service_reminder_request". The title always comes from the arguments, and both
   * paths dismiss the dialog.
   */
  public final void submitEditRequest() {
    if (serviceDateSet) {
      Reminder mReminder = getArguments().getParcelable("reminder");

      ReminderEditUpdateRequest request = new ReminderEditUpdateRequest(mReminder.getTitle(),
              descriptionEt.getText().toString(), expiryDate, mReminder.getId()
      );

      EventBus.getDefault().post(new RequestEvent("send_edted_reminder_request",
              request));
      dismissDialog();
    } else {
      Reminder mReminder = getArguments().getParcelable("reminder");
      ServiceReminderUpdateRequest request = new ServiceReminderUpdateRequest(
              mReminder.getTitle(), descriptionEt.getText().toString(), mReminder.getId());

      EventBus.getDefault().post(new RequestEvent("send_edted_service_reminder_request", request));
      dismissDialog();

    }
  }

  // A title is required, together with at least one filled field or a missing/set meta value
  public final boolean isInputValid() {
    // Worked example: with title "Oil", all three editors empty, serviceDateSet false and
    // kmsMissing true, the first group is false but the second is true, so the input passes. With
    // an empty title, both groups are false.
    return (!titleEt.getText().toString().isEmpty()
            && (!expiryEt.getText().toString().isEmpty() ||
            !kmsEt.getText().toString().isEmpty() ||
            !ignitionEt.getText().toString().isEmpty()))
            || (!titleEt.getText().toString().isEmpty() &&
            (serviceDateSet || ignitionMissing || kmsMissing));

  }

  public final void setAddTexts() {
    title.setText(getContext().getString(R.string.service_remidner_title));
    editTv.setText(getContext().getString(R.string.add_caps));
  }

  /**
   * Fills the editors for an existing service reminder. When meta exists, expiryDate is
   * overwritten by the service date, which may be null. With no meta, it keeps its previous value
   * but the field shows the no-expiry text. A missing note clears the description editor and sets
   * a hint, so the hint is not submitted.
   */
  public final void setEditTexts() {

    Reminder mReminder = getArguments().getParcelable("reminder");

    String description = mReminder.getNote();
    if (description != null && !description.isEmpty()) {
      descriptionEt.setText(mReminder.getNote());
    } else {
      descriptionEt.setText("");
      descriptionEt.setHint(getContext().getString(R.string.no_desc_text));
    }

    if (mReminder.getTitle().isEmpty() || mReminder.getTitle().length() == 0) {
      title.setText(getContext().getString(R.string.no_title_text));
    } else {
      title.setText(mReminder.getTitle());
    }

    if (mReminder.getReminderMeta() != null) {
      expiryDate = mReminder.getReminderMeta().getServiceDate();
    }

    String expiryDateText = mReminder.getReminderMeta() != null
            && expiryDate != null
            ? DateFormats.formatDateSlash().format(new Date(expiryDate))
            : getContext().getString(R.string.no_expiry_set_text);

    expiryEt.setText(expiryDateText);
    editTv.setText(getContext().getString(R.string.save_caps));
    cancelButtonTv.setText(getContext().getString(R.string.cancel_caps));

  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Registered before the view is built and unregistered in onDestroyView; KeyValueEvents reach
    // onDatePickerSetListener only between the two.
    EventBus.getDefault().register(this);

    View contentView = getActivity()
            .getLayoutInflater().inflate(R.layout.dialog_service_reminder,
                    new LinearLayout(getActivity()), false);

    ButterKnife.bind(this, contentView);

    // Back presses and outside taps do not dismiss the dialog, so leaving it depends on the
    // buttons.
    setCancelable(false);

    Dialog mDialog = new Dialog(getActivity());
    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (mDialog.getWindow() != null) {
      mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
    mDialog.setContentView(contentView);


    editMode = getArguments().getBoolean("edit_mode");
    addMode = getArguments().getBoolean("add_mode");

    updateViewState();


    setListeners();

    applyPermissions();

    KeyboardUtils.focusAndShowKeyboard(getActivity(), titleEt);

    return mDialog;

  }

  @Override
  public String getScreenName() {
    return "Vehicle_Item_Reminder_Service";
  }

}
