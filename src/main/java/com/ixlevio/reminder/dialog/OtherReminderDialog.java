/*
 * Shows one reminder in a non-cancelable dialog that can be read, edited or added, and posts the
 * result on the default EventBus. onCreateDialog binds the layout, registers for events, reads
 * edit_mode and add_mode from the arguments, then calls updateViewState, setListeners and
 * applyPermissions in that order, so the views are bound before any of them is touched. The two
 * flags pick the visible state: read-only texts, editors for an existing reminder, or editors for
 * a new one. The buttons move between these states or submit, and a date chosen in the picker
 * arrives as a KeyValueEvent and is kept in expiryDate.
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
import com.ixlevio.reminder.service.model.otherexpiry.ReminderAddUpdateRequest;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderEditUpdateRequest;

import java.util.Date;

import app.data.manager.PermissionManager;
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

public class OtherReminderDialog extends BaseDialogFragment {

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

  /**
   * Epoch milliseconds of the chosen expiry. It is null until the picker returns a date or
   * setAddTexts copies it from the reminder meta, and it is passed as-is into both request types.
   */
  public Long expiryDate;
  /**
   * editMode selects editors over read-only text. addMode is only consulted while editMode is true
   * and selects the new-reminder layout. Both are read from the arguments in onCreateDialog, and
   * the buttons flip editMode.
   */
  public boolean editMode;
  public boolean addMode;

  /**
   * Click and focus gain both open the date picker; the field's text is then set by
   * onDatePickerSetListener.
   */
  public View.OnClickListener onExpiryClickListener = (View view) -> { showDatePicker(); };

  public View.OnFocusChangeListener onExpiryFocusListener = (view, hasFocus) -> {
    if (hasFocus) {
      showDatePicker();
    }
  };


  /**
   * While editing an existing reminder, cancel returns to the read-only state by clearing editMode
   * and redrawing, without sending anything. In add mode or read-only mode it calls the base
   * class's setLoading(false) instead.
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
   * The button is two-step: from read-only it only switches to editing, and once editing it
   * submits, as an add when addMode is set and as an edit otherwise.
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




  /**
   * The reminder is read back from this bundle under "reminder" each time views are filled or an
   * edit is sent, so these keys must match those reads.
   */
  public static OtherReminderDialog newInstance(Reminder reminder, boolean editMode,
                                                boolean addMode) {

    Bundle args = new Bundle();
    args.putParcelable("reminder", reminder);
    args.putBoolean("edit_mode", editMode);
    args.putBoolean("add_mode", addMode);
    OtherReminderDialog fragment = new OtherReminderDialog();
    fragment.setArguments(args);

    return fragment;
  }

  public final void showExpiryAndDescriptionEditors() {

    expiryTv.setVisibility(View.GONE);

    descriptionTv.setVisibility(View.GONE);

    expiryEt.setVisibility(View.VISIBLE);


    descriptionEt.setVisibility(View.VISIBLE);

  }
  public final void showTitleAndExpiryEditors() {
    titleEt.setVisibility(View.VISIBLE);
    titleLayout.setVisibility(View.VISIBLE);

    expiryTv.setVisibility(View.GONE);

    expiryEt.setVisibility(View.VISIBLE);

    descriptionTv.setVisibility(View.GONE);
    descriptionEt.setVisibility(View.VISIBLE);


  }


  public OtherReminderDialog() {
  }


  public final void showDatePicker() {
    final Pair<Boolean, SublimeOptions> optionsPair = createDatePickerOptions();

    if (!optionsPair.first) {
      Toast.makeText(getContext(), "No pickers activated",
              Toast.LENGTH_SHORT).show();
      return;
    }

    SublimePickerFragment
            pickerFrag = SublimePickerFragment.newInstance(optionsPair.second);

    // The picker is shown as a child fragment under the tag "SUBLIME_PICKER".
    pickerFrag.show(getChildFragmentManager(), "SUBLIME_PICKER");

  }

  /**
   * Receives the picker's choice on the main thread while registered, from onCreateDialog to
   * onDestroyView. Only events with message "item_selected_listener" count: the object is cast to
   * DateRangeItem, the first end of its range becomes expiryDate, and the date is shown through
   * the slash date format.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDatePickerSetListener(KeyValueEvent event) {
    if (event.getMessage().equals("item_selected_listener")) {
      this.expiryDate = (((DateRangeItem) event.getObject()).getRange().getFirst());
      expiryEt.setText(DateFormats.formatDateSlash().format(new Date(this.expiryDate)));
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // This runs 300 ms later and reads the context from the view, so it does not depend on the
    // fragment still being attached then.
    titleEt.postDelayed(() -> {
      InputMethodManager imm =
              (InputMethodManager) titleEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(titleEt, 0);
    }, 300);
  }


  @Override
  public void onDestroyView() {
    // Pairs with the register call in onCreateDialog, so events posted after the view is gone do
    // not reach this fragment.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }


  public final void setListeners() {
    cancelButtonLayout.setOnClickListener(onCancelClickListener);
    editButton.setOnClickListener(onEditClickListener);
    expiryEt.setOnClickListener(onExpiryClickListener);
    expiryEt.setOnFocusChangeListener(onExpiryFocusListener);
  }

  /**
   * Builds options for a single-date picker: only the date picker is activated and shown, and
   * range picking is off. The Boolean in the pair tells showDatePicker whether to go ahead; here
   * it is fixed at true.
   */
  public final Pair<Boolean, SublimeOptions> createDatePickerOptions() {

    final SublimeOptions options = new SublimeOptions();

    int displayOptions = SublimeOptions.ACTIVATE_DATE_PICKER;

    options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);


    options.setDisplayOptions(displayOptions);


    options.setCanPickDateRange(false);

    return new Pair<>(true, options);
  }

  public final void showExpiryAndDescriptionText() {
    expiryTv.setVisibility(View.VISIBLE);

    descriptionTv.setVisibility(View.VISIBLE);

    expiryEt.setVisibility(View.GONE);


    descriptionEt.setVisibility(View.GONE);

  }


  /**
   * Hides the add/save/edit button when getVehRemWrite() on the permission config returns false;
   * the cancel button is left as is.
   */
  public final void applyPermissions() {
    if (!PermissionManager.getInstance().getPermissionsConfig().getVehRemWrite()) {
      editButton.setVisibility(View.GONE);
    }
  }


  /**
   * Add mode shows the title, expiry and description editors with the add header. Editing an
   * existing reminder shows the expiry and description editors, filled by setAddTexts. Read-only
   * shows the texts, filled by setEditTexts. This runs on creation and whenever a button flips
   * editMode.
   */
  public final void updateViewState() {


    if (editMode) {
      if (addMode) {
        showTitleAndExpiryEditors();
        setAddHeader();
      } else {
        showExpiryAndDescriptionEditors();
        setAddTexts();
      }
    } else {
      showExpiryAndDescriptionText();
      setEditTexts();
    }
  }

  /**
   * Sends nothing unless both the expiry text and the title are non-empty; the description may be
   * empty. The request carries type 2, the typed title and description, and expiryDate. It is
   * posted as "send_expiry_add_reminder_request", after which setLoading(true) is called.
   */
  public final void submitAddRequest() {

    if (!expiryEt.getText().toString().isEmpty()
            && !titleEt.getText().toString().isEmpty()) {

      ReminderAddUpdateRequest request = new ReminderAddUpdateRequest(2,
              titleEt.getText().toString(),
              descriptionEt.getText().toString(), expiryDate);

      EventBus.getDefault().post(new RequestEvent("send_expiry_add_reminder_request",
              request));
      setLoading(true);
    }

  }

  /**
   * Proceeds when either the expiry text or the description is non-empty. The title and id come
   * from the reminder in the arguments, not from the title editor.
   */
  public final void submitEditRequest() {

    if (!expiryEt.getText().toString().isEmpty() || !descriptionEt.getText().toString().isEmpty()) {

      Reminder mReminder = getArguments().getParcelable("reminder");

      ReminderEditUpdateRequest request = new ReminderEditUpdateRequest(
              mReminder.getTitle(),
              descriptionEt.getText().toString(), expiryDate, mReminder.getId()
      );

      EventBus.getDefault().post(new RequestEvent("send_edted_reminder_request", request));
      setLoading(true);
    }
  }

  public final void setAddHeader() {
    title.setText(getString(R.string.oth_rem_title));
    editTv.setText(getString(R.string.add_caps));
  }

  /**
   * Fills the editors for an existing reminder. With no meta, expiryDate keeps its previous value
   * but the field shows the no-expiry text. Otherwise the meta's expiry date is copied into
   * expiryDate, so saving without picking sends the current date back.
   */
  public final void setAddTexts() {
    Reminder mReminder = getArguments().getParcelable("reminder");

    if (mReminder.getTitle().isEmpty() || mReminder.getTitle().length() == 0) {
      title.setText(getString(R.string.no_title_text));
    } else {
      title.setText(mReminder.getTitle());
    }

    if (mReminder.getReminderMeta() != null) {
      expiryDate = mReminder.getReminderMeta().getExpiryDate();
    }

    String expiryDateText = mReminder.getReminderMeta() != null
            && expiryDate != null
            ? DateFormats.formatDateSlash().format(new Date(expiryDate))
            : getString(R.string.no_expiry_set_text);

    expiryEt.setText(expiryDateText);


    String description = mReminder.getNote();
    // A null or empty note clears the editor and shows the no-description hint instead, so the
    // hint text is never sent as the description.
    if (description != null && !description.isEmpty()) {
      descriptionEt.setText(mReminder.getNote());
    } else {
      descriptionEt.setText("");
      descriptionEt.setHint(getString(R.string.no_desc_text));
    }

    editTv.setText(getString(R.string.save_caps));
    cancelButtonTv.setText(getString(R.string.cancel_caps));

  }


  public final void setEditTexts() {

    Reminder mReminder = getArguments().getParcelable("reminder");

    if (mReminder.getTitle().isEmpty() || mReminder.getTitle().length() == 0) {
      title.setText(getString(R.string.no_title_text));
    } else {
      title.setText(mReminder.getTitle());
    }

    // This local shadows the field, so showing the read-only texts does not change the value a
    // later submit would send.
    Long expiryDate = null;

    if (mReminder.getReminderMeta() != null) {
      expiryDate = mReminder.getReminderMeta().getExpiryDate();
    }

    String expiryDateText = mReminder.getReminderMeta() != null
            && expiryDate != null
            ? DateFormats.formatDateSlash().format(new Date(expiryDate))
            : getString(R.string.no_expiry_set_text);

    expiryTv.setText(expiryDateText);


    String description = mReminder.getNote();
    if (description != null && !description.isEmpty()) {
      descriptionTv.setText(mReminder.getNote());
    } else {
      descriptionTv.setText(getString(R.string.no_desc_text));
    }

    editTv.setText(getString(R.string.edit_text_caps));
    cancelButtonTv.setText(getString(R.string.close_caps));

  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    EventBus.getDefault().register(this);

    // Inflating against a throwaway LinearLayout with attachToRoot false applies the layout params
    // of the XML root without attaching the view.
    View contentView = getActivity()
            .getLayoutInflater().inflate(R.layout.dialog_other_reminder,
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

    // Requests the keyboard on the title editor right away; onResume requests it again after a
    // delay.
    KeyboardUtils.focusAndShowKeyboard(getActivity(), titleEt);


    return mDialog;


  }

  @Override
  public String getScreenName() {
    return "Vehicle_Item_Reminder_other";
  }

}
