/*
 * A dialog for viewing, editing or adding an expiry reminder. The reminder and two mode flags
 * travel in the arguments bundle and are read in onCreateDialog. updateViewState switches between
 * a read-only layout and input fields from editMode and addMode. The expiry date comes from a date
 * picker that posts a KeyValueEvent on the default EventBus, which this dialog receives between
 * onCreateView and onDestroyView. Saving posts a DataEvent holding an add or edit request and
 * dismisses the dialog, so the network call happens in the event's subscriber, not here.
 */
package com.ixlevio.reminder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import app.shared.bus.event.DataEvent;
import app.dateformat.DateFormats;
import app.dialog.BaseDialogFragment;
import app.data.manager.PermissionManager;
import app.util.KeyboardUtils;
import app.shared.common.widget.picker.SublimePickerFactory;
import app.report.daterange.DateRangeItem;
import app.report.daterange.KeyValueEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoAppCompatEditText;
import com.ixlevio.reminder.model.Reminder;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderAddUpdateRequest;
import com.ixlevio.reminder.service.model.otherexpiry.ReminderEditUpdateRequest;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpiryReminderDialog extends BaseDialogFragment {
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
    @BindView(R.id.reminder_tv)
    public TextView reminderTv;
    @BindView(R.id.button_cancel_tv)
    public TextView cancelButtonTv;
    @BindView(R.id.button_cancel_ll)
    public LinearLayout cancelButtonLayout;
    @BindView(R.id.button_add_money_tv)
    public TextView editTv;
    @BindView(R.id.button_add_money_ll)
    public LinearLayout editButton;
    @BindView(R.id.title)
    public TextView title;
    /**
     * False shows read-only text. True shows input fields, and the edit button then submits
     * instead of switching modes.
     */
    public boolean editMode;
    /**
     * Chooses between creating a new reminder and updating the one in the arguments. It only
     * matters while editMode is true.
     */
    public boolean addMode;
    /**
     * Epoch milliseconds sent in add and edit requests. It is set by the picker handler or, in
     * edit mode, from the reminder's meta, so it stays null if neither has happened.
     */
    public Long expiryDate;

    /**
     * Passing edit=true and add=true opens straight into add inputs. The adapter passes
     * false/false, which opens the read-only view.
     */
    public static ExpiryReminderDialog newInstance(Reminder reminder, boolean edit, boolean add) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("reminder", reminder);
        bundle.putBoolean("edit_mode", edit);
        bundle.putBoolean("add_mode", add);
        ExpiryReminderDialog detailedTransactionDialog = new ExpiryReminderDialog();
        detailedTransactionDialog.setArguments(bundle);
        return detailedTransactionDialog;
    }

    /**
     * Edit-mode layout for an existing reminder. The title input stays hidden, so an edit keeps
     * the original title.
     */
    public final void showExpiryInputs() {
        expiryTv.setVisibility(View.GONE);
        descriptionTv.setVisibility(View.GONE);
        expiryEt.setVisibility(View.VISIBLE);
        descriptionEt.setVisibility(View.VISIBLE);
    }

    public final void showAddInputs() {
        titleEt.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        expiryTv.setVisibility(View.GONE);
        expiryEt.setVisibility(View.VISIBLE);
        descriptionTv.setVisibility(View.GONE);
        descriptionEt.setVisibility(View.VISIBLE);
    }

    /**
     * Click covers taps while the field already has focus, when the focus listener would not fire
     * again.
     */
    public View.OnClickListener onExpiryClick = view -> openDatePicker();

    /**
     * Opening the picker on focus gain means the date field is never typed into directly.
     */
    public View.OnFocusChangeListener onExpiryFocusChange = (view, hasFocus) -> {
        if (hasFocus)
            openDatePicker();
    };


    public final void openDatePicker() {
        Pair<Boolean, SublimeOptions> sublimeOptionsPair = createSublimeOptions();
        // The first element of the pair decides whether a picker can be shown. The toast handles
        // the case where none is enabled.
        if (!sublimeOptionsPair.first) {
            Toast.makeText(getContext(), "No pickers activated", Toast.LENGTH_SHORT).show();
        } else {
            SublimePickerFactory.newInstance(sublimeOptionsPair.second).show(getFragmentManager(), "SUBLIME_PICKER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here lets onDatePickerSetListener receive the picker's result. Without the
        // matching unregister in onDestroyView, the bus would keep a reference to a destroyed
        // dialog.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatePickerSetListener(KeyValueEvent event) {
        // Other KeyValueEvent messages reach this method too, so only the picker's selection
        // message is handled.
        if (event.getMessage().equals("item_selected_listener")) {
            DateRangeItem dateRangeItem = (DateRangeItem) event.getObject();
            // The picker allows ranges, but only the range start is kept as the expiry date.
            expiryDate = (Long) dateRangeItem.getRange().getFirst();
            expiryEt.setText(DateFormats.INSTANCE.formatDateSlash().format(new Date(expiryDate)));
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show the keyboard for the title field after a short delay
        titleEt.postDelayed(() -> {
            InputMethodManager methodManager = (InputMethodManager) titleEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            methodManager.showSoftInput(titleEt, 0);
        }, 300);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A throwaway LinearLayout is passed as the parent only so layout params resolve.
        // attachToRoot is false, so the view is attached later by setContentView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_expiry_reminder, new LinearLayout(getActivity()), false);
        // Views must be bound before any method below touches them.
        ButterKnife.bind(this, view);
        // Back and outside taps are ignored, so only the cancel and edit buttons end the dialog.
        setCancelable(false);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.setContentView(view);
        // The mode flags must be read before updateViewState, which branches on them.
        editMode = getArguments().getBoolean("edit_mode");
        addMode = getArguments().getBoolean("add_mode");
        updateViewState();
        setupClickListeners();
        updateEditButtonVisibility();
        KeyboardUtils.focusAndShowKeyboard(getActivity(), titleEt);
        return dialog;
    }

    public final void setupClickListeners() {
        cancelButtonLayout.setOnClickListener(onCancelClick);
        editButton.setOnClickListener(onEditClick);
        expiryEt.setOnFocusChangeListener(onExpiryFocusChange);
        expiryEt.setOnClickListener(onExpiryClick);
    }

    /**
     * While editing an existing reminder, cancel returns to view mode without sending anything. In
     * add mode or view mode it calls dismissDialog(false).
     */
    public View.OnClickListener onCancelClick = view -> {
        if (editMode) {
            if (addMode)
                dismissDialog(false);
            else {
                editMode = false;
                updateViewState();
            }
        } else {
            dismissDialog(false);
        }

    };
    /**
     * In view mode the first press only switches to editing. In edit mode it submits: an add
     * request when addMode is set, otherwise an update of the existing reminder.
     */
    public View.OnClickListener onEditClick = view -> {
        if (editMode) {
            if (addMode)
                submitAddRequest();
            else
                submitEditRequest();
        } else {
            editMode = true;
            updateViewState();
        }
    };

    public final Pair<Boolean, SublimeOptions> createSublimeOptions() {
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        // Also allows picking a range, which onDatePickerSetListener reduces to its start.
        options.setDisplayOptions(1);
        options.setCanPickDateRange(true);
        return new Pair<>(true, options);
    }

    public final void showExpiryViewMode() {
        expiryTv.setVisibility(View.VISIBLE);
        descriptionTv.setVisibility(View.VISIBLE);
        expiryEt.setVisibility(View.GONE);
        descriptionEt.setVisibility(View.GONE);
    }

    public final void updateEditButtonVisibility() {
        // A null permissions config leaves the button visible. It is hidden only when the config
        // exists and denies write access.
        if (PermissionManager.getInstance().getPermissionsConfig() != null) {
            if (!PermissionManager.getInstance().getPermissionsConfig().getVehRemWrite())
                editButton.setVisibility(View.GONE);
        }
    }

    /**
     * editMode false gives the read-only view whatever addMode is. Both true give add inputs with
     * add texts, and editMode alone gives edit inputs filled from the reminder.
     */
    public final void updateViewState() {
        if (editMode) {
            if (addMode) {
                showAddInputs();
                setAddModeTexts();
            } else {
                showExpiryInputs();
                populateEditFields();
            }
        } else {
            showExpiryViewMode();
            populateViewFields();
        }
    }

    public final void submitAddRequest() {
        // Both a date and a title are required. If either field is empty nothing is posted and the
        // dialog stays open, for example a title of "Insurance" with no date picked.
        if (!expiryEt.getText().toString().isEmpty() && !titleEt.getText().toString().isEmpty()) {
            // Type 0 is fixed here, matching the expiry type the adapter uses for this dialog.
            ReminderAddUpdateRequest request =
                    new ReminderAddUpdateRequest(0, titleEt.getText().toString(),
                            descriptionEt.getText().toString(), expiryDate);
            EventBus.getDefault().post(new DataEvent("send_expiry_add_reminder_request", request));
            dismissDialog(true);
        }
    }

    public final void submitEditRequest() {
        // populateEditFields always puts either a date or the no-expiry text in expiryEt, so this
        // passes unless the user clears that field and also leaves the description empty.
        if (!expiryEt.getText().toString().isEmpty() || !descriptionEt.getText().toString().isEmpty()) {
            Reminder reminder = getArguments().getParcelable("reminder");
            ReminderEditUpdateRequest request =
                    new ReminderEditUpdateRequest(reminder.getTitle(),
                            descriptionEt.getText().toString(), expiryDate, reminder.getId());
            EventBus.getDefault().post(new DataEvent("send_edted_reminder_request", request));
            dismissDialog(true);
        }
    }

    public final void setAddModeTexts() {
        title.setText(getString(R.string.exp_rem_title));
        editTv.setText(getString(R.string.add_caps));
    }

    /**
     * Copies the reminder's expiry date into the expiryDate field, so saving without picking a new
     * date sends the existing date.
     */
    public final void populateEditFields() {
        Reminder reminder = getArguments().getParcelable("reminder");
        if (reminder.getTitle() == null || reminder.getTitle().isEmpty() || reminder.getTitle().length() == 0) {
            title.setText("No Title");
        } else {
            title.setText(reminder.getTitle());
        }
        if(reminder.getReminderMeta() != null){
            expiryDate = reminder.getReminderMeta().getExpiryDate();
        }
        String expiryDateString = (reminder.getReminderMeta() == null || expiryDate == null) ? getString(R.string.no_expiry_set_text) : DateFormats.INSTANCE.formatDateSlash().format(new Date(expiryDate));
        expiryEt.setText(expiryDateString);
        String note = reminder.getNote();
        // An empty note leaves the field blank and shows the no-description text as a hint, so the
        // placeholder is never sent as the description.
        if (note == null || note.isEmpty()) {
            descriptionEt.setText("");
            descriptionEt.setHint(getString(R.string.no_desc_text));
        } else
            descriptionEt.setText(reminder.getNote());
        editTv.setText(getString(R.string.save_caps));
        cancelButtonTv.setText(getString(R.string.cancel_caps));
    }

    public final void populateViewFields() {
        Reminder reminder = getArguments().getParcelable("reminder");
        if (reminder.getTitle() == null || reminder.getTitle().isEmpty() || reminder.getTitle().length() == 0) {
            title.setText(getString(R.string.no_title_text));
        } else {
            title.setText(reminder.getTitle());
        }
        // A local variable shadows the field, so showing the view mode never changes the date that
        // a later edit would send.
        Long expiryDate = null;
        if(reminder.getReminderMeta() != null){
            expiryDate = reminder.getReminderMeta().getExpiryDate();
        }
        String expiryDateString = (reminder.getReminderMeta() == null || expiryDate == null) ? getString(R.string.no_expiry_set_text) : DateFormats.INSTANCE.formatDateSlash().format(new Date(expiryDate));
        expiryTv.setText(expiryDateString);
        String note = reminder.getNote();
        if (note == null || note.isEmpty())
            descriptionTv.setText(getString(R.string.no_desc_text));
        else
            descriptionTv.setText(reminder.getNote());
        editTv.setText(getString(R.string.edit_text_caps));
        cancelButtonTv.setText(getString(R.string.close_caps));
    }

    @Override
    public String getScreenName() {
        return "Vehicle_Item_Reminder_Expiry";
    }
}
