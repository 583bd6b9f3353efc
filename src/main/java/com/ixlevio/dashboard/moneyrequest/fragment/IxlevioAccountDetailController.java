/*
 * Drives a bank account details panel. It shows a loader, asks the wallet repository for the
 * account details, and fills the panel when the result comes back over the EventBus. The
 * constructor binds views, registers on the EventBus, receives injected fields, requests the data
 * (only when sourceType is 0) and shows the loader. onDetailReceived then shows the details, fills
 * each row and attaches the copy and share listeners. Each non-empty field also adds a "title :
 * value" line to detailsText, which copy-all and share send out. destroy must be called to
 * unregister from the EventBus.
 */
package com.ixlevio.dashboard.moneyrequest.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.AnalyticsEvents;
import app.callback.ResponseConsumer;
import app.di3.ComponentFactory;
import app.util.ClipboardUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.wallet.error.FormattedException;
import app.wallet.repository.WalletRepository;

import com.ixlevio.R;
import com.ixlevio.dashboard.model.IxlevioDetails;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class IxlevioAccountDetailController {

    @BindView(R.id.accountNameLink)
    public ImageView accountNameLink;
    @BindView(R.id.accountTypeLink)
    public ImageView accountTypeLink;
    @BindView(R.id.bankNameLink)
    public ImageView bankNameLink;
    @BindView(R.id.ifscCodeLink)
    public ImageView ifscCodeLink;
    @BindView(R.id.accountNumberLink)
    public ImageView accountNumberLink;
    @BindView(R.id.account_name)
    public TextView accountName;
    @BindView(R.id.account_type)
    public TextView accountType;
    @BindView(R.id.bank_name)
    public TextView bankName;
    @BindView(R.id.ifsc_code)
    public TextView ifscCode;
    @BindView(R.id.account_number)
    public TextView accountNumber;
    @BindView(R.id.account_name_title)
    public TextView accountNameTitle;
    @BindView(R.id.account_number_title)
    public TextView accountNumberTitle;
    @BindView(R.id.ifsc_code_title)
    public TextView ifscCodeTitle;
    @BindView(R.id.bank_name_title)
    public TextView bank_nameTitle;
    @BindView(R.id.account_type_title)
    public TextView accountTypeTitle;
    @BindView(R.id.buttonLayout)
    public LinearLayout buttonLayout;
    @BindView(R.id.copy_all_tv)
    public TextView copyAllTv;
    @BindView(R.id.progressLoader)
    public ProgressBar progressLoader;
    @BindView(R.id.cancel_button_layout)
    public LinearLayout cancelButtonLayout;
    @BindView(R.id.share_button)
    public TextView shareButton;
    @BindView(R.id.copy_all_layout)
    public LinearLayout copyAllLayout;
    @BindView(R.id.info)
    public LinearLayout info;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.form)
    public ConstraintLayout form;
    @BindView(R.id.accountDetailLayout)
    public LinearLayout accountDetailLayout;
    /**
     * Receives detailsText when the share button is tapped.
     */
    public ResponseConsumer<String> shareCallback;
    public WalletRepository dashboardHttpService;
    /**
     * Starts empty and grows by one "title : value\n" line for each non-empty field. For example,
     * title "Name" and value "A" add "Name : A\n". Nothing in this class clears it, so each
     * populateDetails run appends to what is already there.
     */
    public String detailsText = "";
    /**
     * Set only by onDetailReceived. populateDetails and bindClickListeners read it and need it to
     * be non-null.
     */
    public IxlevioDetails details;
    public Handler handler;
    /**
     * Only the value 0 makes fetchDetails request the details.
     */
    public int sourceType;
    public Context context;
    /**
     * Click listener for copy button
     */
    public View.OnClickListener copyListener = (View) -> {
        ToastUtils.showToastResource(R.string.text_copied);
        String copyText = View.getTag() == null ? "" : View.getTag().toString();
        ClipboardUtils.copyToClipboard(context, copyText);
        AnalyticsEvents.logLoadMoneyCopy(View.getId());
    };

    /**
     * Click listener for copy all button
     */
    public View.OnClickListener copyAllListener = (View) -> {
        AnalyticsEvents.logEvent("Fuel_Load_Money_Acc_Copy_All");
        ToastUtils.showToastResource(R.string.all_text_copied);
        ClipboardUtils.copyToClipboard(context,
                getDetailsText());
    };

    /**
     * Click listener for share button
     */
    public View.OnClickListener shareListener = (View) -> {
        AnalyticsEvents.logEvent("Fuel_Load_Money_Acc_Share");
        shareCallback.onResponse(getDetailsText());
    };

    /**
     * Constructor for controller
     *
     * @param view
     */
    public IxlevioAccountDetailController(View view, ResponseConsumer<String> shareCallback
            , int sourceType) {
        new LoadMoneyRequestFragment();
        // The views must be bound before showLoading and the listeners touch them.
        ButterKnife.bind(IxlevioAccountDetailController.this, view);
        // Registers onDetailReceived. destroy unregisters it.
        EventBus.getDefault().register(this);
        this.shareCallback = shareCallback;
        this.sourceType = sourceType;
        this.context = view.getContext();
        // Injection must come before fetchDetails, which calls the injected repository.
        ComponentFactory.getInstance().getAppComponent().inject(this);
        fetchDetails();
        showLoading();
    }

    /**
     * Shows the loader and hides the details
     */
    public final void showLoading() {
        progressLoader.setVisibility(View.VISIBLE);
        accountDetailLayout.setVisibility(View.GONE);
        form.setVisibility(View.GONE);
    }

    /**
     * Requests the account details when the source type is 0
     */
    public final void fetchDetails() {
        // For any other source type no request is made, and the loader stays until a
        // get_ixlevio_account_detail_received event arrives.
        if (sourceType == 0) {
            dashboardHttpService.getIxlevioAccountDetail(0);
        }
    }

    /**
     * Controller Destroy method
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    public final void showDetails() {
        progressLoader.setVisibility(View.GONE);
        accountDetailLayout.setVisibility(View.VISIBLE);
        form.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the share and copy-all buttons, then fills the rows in the order name, type, number,
     * bank, IFSC. That is also the line order of detailsText.
     */
    public final void populateDetails() {
        shareButton.setText(context.getString(R.string.share_all_caps));
        shareButton.setTextColor(context.getResources().getColor(R.color.textlink_blue));
        copyAllTv.setText(context.getString(R.string.copy_all_caps));
        copyAllTv.setTextColor(context.getResources().getColor(R.color.textlink_blue));
        buttonLayout.setBackgroundColor(context.getResources().getColor(R.color.greybg));
        showAccountName(details.getAccountName());
        showAccountType(details.getAccountType());
        showAccountNumber(details.getAccountNumber());
        showBankName(details.getBankName());
        showIfscCode(details.getIfscCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailReceived(FormattedException event) {
        // Every FormattedException posted on the bus reaches this method, so only the
        // details-received message is handled. Its object must be an IxlevioDetails, or the cast
        // throws. The panel is shown first, then the rows are filled, then the listeners are
        // attached with the new values.
        if (event.getMessage().equals("get_ixlevio_account_detail_received")) {
            details = (IxlevioDetails) event.getObject();
            showDetails();
            populateDetails();
            bindClickListeners();
        }
    }

    public final void showBankName(final String name) {
        // An empty value hides the copy icon and the title, and leaves the value text and
        // detailsText unchanged. StringUtils.isEmpty decides what counts as empty. The other show
        // methods follow the same pattern.
        if (StringUtils.isEmpty(name)) {
            bankNameLink.setVisibility(View.GONE);
            bank_nameTitle.setVisibility(View.GONE);
        } else {
            bankNameLink.setVisibility(View.VISIBLE);
            bank_nameTitle.setVisibility(View.VISIBLE);
            bankName.setText(name);
            // The title is read from the view, so the line uses the label the layout shows.
            detailsText += bank_nameTitle.getText().toString() +
                    " : " + name + "\n";
        }
    }

    public final void showAccountNumber(final String number) {
        if (StringUtils.isEmpty(number)) {
            accountNumberLink.setVisibility(View.GONE);
            accountNumberTitle.setVisibility(View.GONE);
        } else {
            accountNumberLink.setVisibility(View.VISIBLE);
            accountNumberTitle.setVisibility(View.VISIBLE);
            accountNumber.setText(number);
            detailsText += accountNumberTitle.getText().toString() +
                    " : " + number + "\n";
        }
    }

    public final void showIfscCode(final String code) {
        if (StringUtils.isEmpty(code)) {
            ifscCodeLink.setVisibility(View.GONE);
            ifscCodeTitle.setVisibility(View.GONE);
        } else {
            ifscCodeLink.setVisibility(View.VISIBLE);
            ifscCodeTitle.setVisibility(View.VISIBLE);
            ifscCode.setText(code);
            detailsText += ifscCodeTitle.getText().toString() +
                    " : " + code + "\n";
        }
    }

    public final void bindClickListeners() {
        // The tags carry the values that copyListener copies. They are set even for fields whose
        // icons are hidden.
        accountNameLink.setTag(details.getAccountName());
        accountTypeLink.setTag(details.getAccountType());
        bankNameLink.setTag(details.getBankName());
        ifscCodeLink.setTag(details.getIfscCode());
        accountNumberLink.setTag(details.getAccountNumber());
        copyAllTv.setTag("All details");

        accountNameLink.setOnClickListener(copyListener);
        accountTypeLink.setOnClickListener(copyListener);
        bankNameLink.setOnClickListener(copyListener);
        ifscCodeLink.setOnClickListener(copyListener);
        accountNumberLink.setOnClickListener(copyListener);
        copyAllTv.setOnClickListener(copyAllListener);
        shareButton.setOnClickListener(shareListener);
    }

    public final void showAccountType(final String type) {
        if (StringUtils.isEmpty(type)) {
            accountTypeLink.setVisibility(View.GONE);
            accountTypeTitle.setVisibility(View.GONE);
        } else {
            accountTypeLink.setVisibility(View.VISIBLE);
            accountTypeTitle.setVisibility(View.VISIBLE);
            accountType.setText(type);
            detailsText += accountTypeTitle.getText().toString() +
                    " : " + type + "\n";
        }
    }

    public final String getDetailsText() {
        return detailsText;
    }

    /**
     * Fills the first row of the panel and the first line of detailsText, because populateDetails
     * calls it first.
     */
    public final void showAccountName(final String name) {
        if (StringUtils.isEmpty(name)) {
            accountNameLink.setVisibility(View.GONE);
            accountNameTitle.setVisibility(View.GONE);
        } else {
            accountNameLink.setVisibility(View.VISIBLE);
            accountNameTitle.setVisibility(View.VISIBLE);
            accountName.setText(name);
            detailsText += accountNameTitle.getText().toString() +
                    " : " + name + "\n";
        }
    }
}
