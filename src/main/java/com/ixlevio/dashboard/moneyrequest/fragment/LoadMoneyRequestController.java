/*
 * Runs the load money request form: a reference number, an amount, a date, a transaction type
 * spinner and a link to the request list. The constructor injects the repository and dashboard
 * util, registers on the EventBus and binds the views. It then wires the listeners, shows the top
 * form only when the first wallet allows add-money, and fills the spinner. Submitting checks the
 * fields and passes a FuelTransactionDetails to the repository. The result comes back as a
 * FormattedException event handled by sendForm. The chosen date also arrives by event from the
 * picker dialog, and destroy must be called to unregister.
 */
package com.ixlevio.dashboard.moneyrequest.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.AnalyticsEvents;
import app.dashboard.DashboardUtil;
import app.data.manager.WalletDataManager;
import app.di3.ComponentFactory;
import app.dateformat.DateFormats;
import app.report.daterange.DateRangeItem;
import app.report.daterange.KeyValueEvent;
import app.wallet.error.FormattedException;
import app.wallet.repository.WalletRepository;

import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.dashboard.model.FuelTransactionDetails;
import com.ixlevio.dashboard.moneyrequest.adapter.TransactionTypeAdapter;

import dialogs.SublimePickerDialog;

import java.util.Date;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LoadMoneyRequestController {

    @BindView(R.id.refrence_number)
    public LocoTextInputEditText referenceNumber;
    @BindView(R.id.amount)
    public LocoTextInputEditText amount;
    @BindView(R.id.transacted_date)
    public LocoTextInputEditText transactionDate;
    @BindView(R.id.single_button)
    public Button submitButton;
    @BindView(R.id.view_more_link)
    public TextView viewMoreLink;
    @BindView(R.id.top_form_layout)
    public RelativeLayout topFormLayout;
    @BindView(R.id.mode)
    public Spinner spinner;
    @BindView(R.id.accountDetailsLl)
    public LinearLayout accountDetailsLl;
    public WalletRepository dashboardHttpService;
    public DashboardUtil dashboardUtil;
    public FuelTransactionDetails fuelTransactionDetails;
    public Context context;
    public FragmentManager fragmentManager;
    /**
     * The start of the range picked in the date dialog, in milliseconds as taken by new Date. It
     * is null until a date is chosen.
     */
    public Long selectedDate;
    public LayoutInflater layoutInflater;
    public TransactionTypeAdapter typeAdapter;
    /**
     * Focus listener on transaction date text view
     */
    public View.OnFocusChangeListener focusListener = (view, hasFocus) -> {
        if (hasFocus) {
            showDatePicker();
        }
    };

    /**
     * Click listener on transaction date text view
     */
    public View.OnClickListener dateClickListener = (view) -> showDatePicker();

    /**
     * Click listener on request list text view
     */
    public View.OnClickListener requestListClickListener = (view) -> {
        AnalyticsEvents.logEvent("Fuel_Load_Money_Load_Req");
        openRequestList();
    };

    /**
     * Click listener on submit button
     */
    public View.OnClickListener submitClickListener = (view) -> {
        AnalyticsEvents.logEvent("Fuel_Load_Money_Submit");
        submitForm();
    };

    /**
     * Constructor of controller class with view injected
     *
     * @param view
     */
    public LoadMoneyRequestController(View view, FragmentManager fragmentManager, LayoutInflater layoutInflater) {
        context = view.getContext();
        // Injection must come before setupAdapter, which calls dashboardUtil, and before
        // submitForm uses the repository.
        ComponentFactory.getInstance().getAppComponent().inject(this);
        EventBus.getDefault().register(this);
        this.fragmentManager = fragmentManager;
        this.layoutInflater = layoutInflater;
        // The views must be bound before bindListeners, checkAddMoneyVisibility and setupAdapter
        // touch them.
        ButterKnife.bind(this, view);
        bindListeners();
        checkAddMoneyVisibility();
        setupAdapter();
    }

    public final void bindListeners() {
        submitButton.setOnClickListener(submitClickListener);
        viewMoreLink.setOnClickListener(requestListClickListener);
        transactionDate.setOnClickListener(dateClickListener);
        transactionDate.setOnFocusChangeListener(focusListener);
    }

    public final void setupAdapter() {
        // The list from dashboardUtil becomes the adapter's backing list. Its order decides what
        // each position that submitForm sends stands for.
        typeAdapter = new TransactionTypeAdapter(context, dashboardUtil.getTransactionTypes(context), layoutInflater);

        spinner.setAdapter(typeAdapter);
    }

    /**
     * Unregisters the controller from the event bus
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Check category if is add money to show top fold
     */
    public final void checkAddMoneyVisibility() {
        // The top form is shown only when the first wallet item and its meta are both non-null and
        // the add-money flag is set. Otherwise the layout's own visibility is left as it is.
        if (WalletDataManager.getInstance().getItemFromIndex(0) != null && WalletDataManager.getInstance().getItemFromIndex(0).getWalletMeta() != null && WalletDataManager.getInstance().getItemFromIndex(0).getWalletMeta().isShowAddMoneyButton()) {
            topFormLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Check all field filled in form
     *
     * @return
     */
    public final boolean isFormFilled() {
        // Only emptiness is checked, so text made only of spaces counts as filled. The spinner is
        // not checked.
        return !referenceNumber.getText().toString().isEmpty() && !amount.getText().toString().isEmpty() && !transactionDate.getText().toString().isEmpty();
    }

    /**
     * Open request list
     */
    public final void openRequestList() {
        // Posts a FormattedException that carries only a message, used here as a signal for
        // whichever subscriber opens the request list.
        EventBus.getDefault().post(new FormattedException("open_request_list_page"));
    }

    /**
     * Submit form data
     */
    public final void submitForm() {
        if (isFormFilled()) {
            // Integer.parseInt throws NumberFormatException for text that is not a whole number
            // within int range, e.g. "12.5" or "3000000000". Such input is not submitted.
            int amountValue;
            try {
                amountValue = Integer.parseInt(amount.getText().toString());
            } catch (NumberFormatException ex) {
                Toast.makeText(context, context.getString(R.string.fill_all_field),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The spinner position, not the item, is sent as the type, so position 0 means
            // whatever item comes first in the adapter list.
            fuelTransactionDetails = new FuelTransactionDetails(referenceNumber.getText().toString(),
                                                                         amountValue,
                                                                         selectedDate,
                                                                         spinner.getSelectedItemPosition());
            // Nothing is returned here. The outcome arrives later through sendForm.
            dashboardHttpService.sendFuelTransactionForm(0, fuelTransactionDetails);
        } else {
            Toast.makeText(context, context.getString(R.string.fill_all_field),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Date picker show function
     */
    public final void showDatePicker() {
        Pair<Boolean, SublimeOptions> pickerOptions = createPickerOptions();
        if (!pickerOptions.first) {
            Toast.makeText(context, context.getString(R.string.no_picker),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The picked range comes back through onDatePickerSetListener, not from this call.
        SublimePickerDialog.newInstance(pickerOptions.second)
                .show(fragmentManager, "SUBLIME_PICKER");
    }

    /**
     * Date picker listener
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatePickerSetListener(KeyValueEvent event) {
        // Any KeyValueEvent with this message updates the date, and its object must be a
        // DateRangeItem. Only the start of the range is kept and shown, even though the picker
        // allows ranges.
        if (event.getMessage()
                .equals("item_selected_listener")) {
            selectedDate = ((DateRangeItem) event.getObject()).getRange().getStart();
            transactionDate.setText(DateFormats.formatDateSlash().format(new Date(selectedDate)));
        }
    }

    /**
     * Listener for send form
     *
     * @param e
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendForm(FormattedException e) {
        // Messages other than accepted and declined are ignored. Only acceptance clears the form.
        if (e.getMessage().equals("send_fuel_transaction_form_accepted")) {
            resetForm();
            Toast.makeText(context, context.getString(R.string.query_accepted), Toast.LENGTH_SHORT)
                    .show();
        } else if (e.getMessage().equals("send_fuel_transaction_form_declined")) {
            Toast.makeText(context, context.getString(R.string.query_rejected), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Reset all form field to default values
     */
    public final void resetForm() {
        // selectedDate is not cleared here. The empty date field still makes isFormFilled fail
        // until a new date is picked.
        referenceNumber.setText("");
        amount.setText("");
        transactionDate.setText("");
        // Returns the spinner to the first type in the list.
        spinner.setSelection(0);
    }

    /**
     * fetches all the sublime picker options for date picker
     *
     * @return
     */
    public Pair<Boolean, SublimeOptions> createPickerOptions() {
        // Shows only the date picker, with range picking turned on. The first value of the pair
        // tells showDatePicker whether to open the dialog.
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        options.setCanPickDateRange(true);
        return new Pair<>(true, options);
    }
}
