/*
 * Drives a swipe-to-refresh page that asks the report repository for a vehicle's report cards and
 * shows the movement ones in a two-column grid. A refresh calls the repository, and the answer
 * comes back as a ReportEvent on the event bus. getMiCards then either shows an error message or
 * stores the cards and runs processReport, which filters them and feeds MovementRecyclerAdapter.
 * The cards list, vehicleId and adapter are state that each event updates, and onDestroy undoes
 * the binding and injection made in the constructor.
 */
package com.ixlevio.reports.movementcard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;
import com.ixlevio.reports.model.ReportCardData;

import java.util.ArrayList;
import java.util.List;

import app.di3.ComponentFactory;
import app.report.base.ReportEvent;
import app.reports.data.ReportRepository;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovementFragmentController extends SwipeRefreshBaseViewHolder {

    public Context context;

    @BindView(R.id.movement_report_recycler)
    public RecyclerView recyclerView;

    public MovementRecyclerAdapter adapter;

    public List<ReportCardData> cards;

    public Long vehicleId;

    public Unbinder unbinder;

    public ReportRepository presenter;

    /**
     * Setup runs in a fixed order: the base init, then ButterKnife binds recyclerView, then
     * injection, then initViews, and only after that is messageView used and the first fetch
     * started through presenter.
     */
    public MovementFragmentController(View view, long vehicleId) {
        super(view);
        // The long parameter is boxed into the Long field, and a value of zero starts no fetch
        // below.
        this.vehicleId = vehicleId;
        context = view.getContext();
        init();
        unbinder = ButterKnife.bind(this, view);
        ComponentFactory.getInstance().getComponent().inject(this);
        initViews(view);
        messageView.setMessages(context.getString(R.string.no_internet), context.getString(R.string.movement_report_display), context.getString(R.string.connect_internet_to_view));
        startLoading();
        // The page may be created after the tab's first fetch has answered: it asks for its own.
        if (vehicleId != 0) onRefresh();
    }


    @Override
    public void onRefresh() {
        presenter.fetchMiVehicleReport(vehicleId);
    }

    /**
     * Runs on the main thread because it changes view visibility and the adapter. vehicleId is
     * taken from every event that carries one, so a later refresh asks for the vehicle of the last
     * such event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMiCards(ReportEvent reportEvent) {
        if (reportEvent.getVehicleId() != null) vehicleId = reportEvent.getVehicleId();
        // The message strings are compared exactly, and any other message leaves the page
        // unchanged apart from the vehicleId update above.
        if (reportEvent.getMessage().equals("mi_report_received")) {
            stopLoading();
            messageView.hide();
            recyclerView.setVisibility(View.VISIBLE);
            // The payload is taken as the card list, and when it is null processReport does
            // nothing, so the grid stays visible with whatever the adapter already held.
            cards = (List<ReportCardData>) reportEvent.getObject();
            processReport();
        } else if (reportEvent.getMessage().equals("mi_report_failed")) {
            stopLoading();
            // The empty middle argument leaves that message line blank.
            messageView.setMessages(context.getString(R.string.some_err_occ), "", context.getString(R.string.pull_to_refresh));
            messageView.show();
            recyclerView.setVisibility(View.GONE);
        }
    }

    // Keeps only the movement card types 0 to 3
    public final void filterSupportedCards(){
        List<ReportCardData> supportedCards = new ArrayList();
        for(ReportCardData reportCardData : cards){
            if(reportCardData.getCardType() == ReportCardData.SPEED_DISTANCE_REPORT || reportCardData.getCardType() == ReportCardData.HOURLY_REPORT
            || reportCardData.getCardType() == ReportCardData.STOPPAGE_REPORT || reportCardData.getCardType() == ReportCardData.TRIP_REPORT){
                supportedCards.add(reportCardData);
            }
        }
        cards = supportedCards;
    }

    /**
     * Keeps cards whose type value is 0, 1, 2 or 3 and drops every other value, so types [0, 5, 3]
     * become [0, 3], with order kept and a new list replacing cards.
     */
    public final void filterCardsByType() {
        ArrayList<ReportCardData> filteredReportCardList = new ArrayList();
        for (ReportCardData reportCard : cards) {
            switch (reportCard.getCardType()) {
                case 0:
                    filteredReportCardList.add(reportCard);
                    break;
                case 1:
                    filteredReportCardList.add(reportCard);
                    break;
                case 2:
                    filteredReportCardList.add(reportCard);
                    break;
                case 3:
                    filteredReportCardList.add(reportCard);
                    break;
            }
        }
        cards = filteredReportCardList;
    }

    /**
     * Unbinds the views first, then releases the injected component, then runs the base class
     * cleanup, so views must not be touched after this.
     */
    public void onDestroy() {
        unbinder.unbind();
        ComponentFactory.getInstance().releaseComponent();
        release();
        destroyViews();
    }

    /**
     * The first call creates the grid layout and the adapter. Later calls reuse the adapter and
     * push the current vehicleId and cards into it, so taps on cards use the newest vehicle.
     */
    public final void updateAdapter() {
        if (adapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new MovementRecyclerAdapter(context, cards, vehicleId);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setVehicleId(vehicleId);
            adapter.setItems(cards);
        }
        // An empty list after filtering hides the grid and shows the no-report message, as when a
        // report holds only types outside 0 to 3. A non-empty list relies on getMiCards having
        // already made the grid visible.
        if (cards.size() == 0) {
            messageView.setMessages(context.getString(R.string.no_movement_report), "", "");
            messageView.show();
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs supported-type filtering, then type-value filtering, then the adapter update, and a
     * null list skips all three.
     */
    public final void processReport() {
        if (cards != null) {
            filterSupportedCards();
            filterCardsByType();
            updateAdapter();
        }
    }
}
