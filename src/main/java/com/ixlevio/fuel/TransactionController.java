/*
 * Shows a paged list of passbook transactions for one vehicle number and runs the certificate
 * flow, with every server reply arriving as an EventBus message. onViewCreated binds the views,
 * registers for events, injects dependencies, builds the list and requests the first page.
 * onAppInitReceived then handles each reply by its message string. Scrolling to the bottom
 * requests further pages until a short page arrives. A click on the certificate block asks for
 * storage permission. Once permission is granted, a check for an existing certificate leads either
 * to a download link or to the user-details screen. onDestroy undoes the registrations.
 */
package com.ixlevio.fuel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.taltazo.TaltazoHttpApiService;
import com.ixlevio.taltazo.model.FastCertificateUserDetails;
import com.ixlevio.taltazo.model.TaltazoCertiDownloadResponse;
import com.ixlevio.initlializer.notify.TaltazoManagerNotifier;
import com.ixlevio.wallet.model.NewPassbookData;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.provider.ActivityNavigator;
import app.util.ToastUtils;
import app.analytics.AnalyticsEvents;
import app.di3.ComponentFactory;
import app.taltazo.inject.DownloadHelper;
import app.main.features.TransactionsAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TransactionController {
    @BindView(R.id.get_taltazo_certricate)
    public RelativeLayout blockGetCertificate;
    /**
     * Taken from the bound view in onViewCreated, so it is null until then, and it is used by
     * setupRecyclerView and openTaltazoCertificate.
     */
    public Context context;
    /**
     * Created in onViewCreated; the null check in onDestroy covers a teardown that runs before
     * onViewCreated.
     */
    public DownloadHelper downloader;
    public TaltazoHttpApiService taltazoApiService;
    public ActivityNavigator certificateHelper;
    /**
     * This id comes from com.quicktrack24.R, not com.ixlevio.R like the other bound views.
     */
    @BindView(com.quicktrack24.R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    public RecyclerView rvTransactions;
    public TransactionsAdapter transactionsAdapter;
    @BindView(R.id.main_line)
    public TextView noTransactions;
    /**
     * Certificate requests run only when this is non-empty and all digits, so "1234" passes and
     * "AB12" does not. fetchTransactions sends it without that check.
     */
    public String vehicleNumber;

    public TransactionController(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * Stops event delivery and the download receiver so no reply reaches views that are being torn
     * down.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (downloader != null) {
            downloader.unregisterDownloadReceiver();
        }
    }

    /**
     * The answer comes back as TALTAZO_CERTI_EXISTS_SUCCESS or TALTAZO_CERTI_EXISTS_FAILURE, and
     * the handler hides the progress bar on any event.
     */
    public void checkCertificateExists() {
        progressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(vehicleNumber) && TextUtils.isDigitsOnly(vehicleNumber)) {
            taltazoApiService.getTaltazoCertiExists(vehicleNumber);
        }
    }

    // The certificate is only fetched once storage permission has been confirmed.
    public View.OnClickListener certificateClickListener = view -> {
        if (!TextUtils.isEmpty(vehicleNumber) && TextUtils.isDigitsOnly(vehicleNumber))
            EventBus.getDefault().post(new TaltazoManagerNotifier("check_storage_permission"));
    };

    /**
     * Runs on the main thread because every branch touches views or starts UI work. The progress
     * bar is hidden for every notifier message before the switch, including messages no case
     * matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInitReceived(TaltazoManagerNotifier taltazoManagerNotifier) {
        progressBar.setVisibility(View.GONE);
        switch (taltazoManagerNotifier.getMessage()) {
            case "taltazo_transaction_fetch_success":
                // Clearing the flag lets the scroll listener request the next page.
                isLoadingTransactions = false;
                List<NewPassbookData> newTransactions = (List<NewPassbookData>) taltazoManagerNotifier.getObject();
                // A short page means there is nothing more to load.
                if (newTransactions.size() < 10) {
                    removeScrollListener();
                }
                // Appending moves the offset of the next request forward, so after two full pages
                // of 10 the next fetch starts at 20.
                transactions.addAll(newTransactions);
                transactionsAdapter.notifyDataSetChanged();
                // The empty text shows only if the list is still empty after appending, for
                // example when the first page returns 0 items.
                if (transactions.size() == 0) {
                    noTransactions.setVisibility(View.VISIBLE);
                } else {
                    noTransactions.setVisibility(View.GONE);
                }
                break;

            case "taltazo_transaction_fetch_failure":
                // The flag is cleared here too, so a later scroll can retry the request; the
                // existing rows are kept.
                isLoadingTransactions = false;
                ToastUtils.showShortToast(String.valueOf(taltazoManagerNotifier.getObject()));
                break;
            case "TALTAZO_CERTI_EXISTS_SUCCESS":
                // A certificate already exists, so the next step is to ask for its download link.
                taltazoApiService.getTaltazoCertiDownload(vehicleNumber);
                break;
            case "TALTAZO_CERTI_EXISTS_FAILURE":
                ToastUtils.showShortToast(String.valueOf(taltazoManagerNotifier.getObject()));
                // On failure the user-details request follows, and its success opens the
                // certificate screen.
                if(!TextUtils.isEmpty(vehicleNumber))
                    taltazoApiService.getTaltazoCertiUserDetails(vehicleNumber);
                break;
            case "TALTAZO_CERTI_USER_SUCCESS":
                 certificateHelper.openTaltazoCertificate(context, (FastCertificateUserDetails) taltazoManagerNotifier.getObject(), vehicleNumber);
                break;
            case "TALTAZO_CERTI_USER_FAILURE":
            case "TALTAZO_CERTI_DOWNLOAD_URL_FAILURE":
                ToastUtils.showShortToast(String.valueOf(taltazoManagerNotifier.getObject()));
                break;
            case "TALTAZO_CERTI_DOWNLOAD_URL_SUCCESS":
                // The file name starts with the current time in milliseconds, so repeated
                // downloads get different names.
                downloader.startDownload(((TaltazoCertiDownloadResponse) taltazoManagerNotifier.getObject()).getLink(),
                        "type_taltazo_certi",
                        (System.currentTimeMillis()) + "_taltazo_certi.png",
                        "event_download_taltazo_certi_success");
                break;
            case "external_storage_permission_granted":
                // Granting permission is the only trigger shown for the certificate check, which
                // the click listener starts indirectly.
                checkCertificateExists();
                AnalyticsEvents.logEvent("Taltazo_detail_get_certificate");
                break;
        }

    }

    public void onViewCreated(View view) {
        // Views must be bound before anything below touches them, and injection must come before
        // fetchTransactions calls taltazoApiService.
        ButterKnife.bind(this, view);
        // Registration comes before fetchTransactions so that the reply to the first page cannot
        // be missed.
        EventBus.getDefault().register(this);
        this.context = view.getContext();
        ComponentFactory.getInstance().getComponent().inject(this);
        this.downloader = new DownloadHelper(view.getContext());
        // The list must be built before setListeners adds the scroll listener to the same
        // RecyclerView.
        setupRecyclerView();
        setListeners();
        fetchTransactions();
    }

    /**
     * The adapter is given this list in setupRecyclerView. Pages are appended here and followed by
     * notifyDataSetChanged.
     */
    public List<NewPassbookData> transactions = new ArrayList<>();
    /**
     * Set by fetchTransactions and cleared on success or failure, so only one page request is in
     * flight at a time.
     */
    private boolean isLoadingTransactions;
    // Loads the next page once the list is scrolled down to its end.
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(1) is false only at the bottom edge, and dy > 0 limits the check
            // to downward scrolls, so a layout pass with dy = 0 does not load a page.
            if (!recyclerView.canScrollVertically(1) && dy > 0 && !isLoadingTransactions) {
               fetchTransactions();
            }

        }
    };

    /**
     * Builds a vertical list with dividers, using the context that onViewCreated sets first.
     */
    public final void setupRecyclerView() {
        transactionsAdapter = new TransactionsAdapter(transactions);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvTransactions.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(context, manager.getOrientation());
        rvTransactions.addItemDecoration(decoration);
        rvTransactions.setAdapter(transactionsAdapter);
    }

    /**
     * Called after a short page; after that no more pages are requested for this list.
     */
    public final void removeScrollListener() {
        rvTransactions.removeOnScrollListener(scrollListener);
    }

    public final void setListeners() {
        rvTransactions.addOnScrollListener(scrollListener);
        blockGetCertificate.setOnClickListener(certificateClickListener);
    }

    /**
     * Passes the current row count and that count plus 10, for example 0 and 10 for the first page
     * and then 10 and 20.
     */
    public final void fetchTransactions() {
        isLoadingTransactions = true;
        int currentSize =this.transactions.size();
        taltazoApiService.getTaltazoTransactions(vehicleNumber, currentSize, currentSize + 10);
        progressBar.setVisibility(View.VISIBLE);
    }

}
