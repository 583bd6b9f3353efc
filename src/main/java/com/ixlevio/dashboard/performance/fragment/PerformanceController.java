/*
 * Drives a performance list (idling or mileage, chosen by config type) with paging, search,
 * sorting and date filters. requestData starts a WalletRepository call. Results come back later as
 * EventBus events on the main thread, handled by onPerformanceDataReceived, which appends the page
 * and binds the sorting presenter. The fields offset, limit, loading and noMoreData are shared
 * with the endless scroll listener. Search, sort and date changes reset paging before reloading.
 * The constructor must bind views and create the layout manager before the pagination listener is
 * attached.
 */
package com.ixlevio.dashboard.performance.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;
import com.ixlevio.dashboard.performance.adapter.PerformancePaginationAdapter;

import java.util.List;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents;
import app.analytics.EventTracker;
import app.callback.TimeRange2;
import app.di3.ComponentFactory;
import app.dashboard.sorting.binder.SortingOptionsBinder;
import app.core.common.scroll.EndlessScrollListener;
import app.ui.sheet.filter.DatePickerHolder;
import app.util.DateUtils2;
import app.wallet.error.FormattedException;
import app.wallet.model.TimeframeReport;
import app.wallet.model.TruckMileageSummary;
import app.wallet.repository.WalletRepository;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class PerformanceController extends SwipeRefreshBaseViewHolder {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public View rootView;

    public LinearLayoutManager layoutManager;
    /**
     * offset and limit are sent with every request. limit starts at 10 and grows by 10 with each
     * extra page.
     */
    public int offset = 0;
    public int limit = 10;
    /**
     * Set to true when the scroll listener asks for more items, and cleared only once a successful
     * page arrives.
     */
    public boolean loading = false;
    /**
     * Set by updateEndFlag when a page holds fewer than 10 items. It stops further loadMoreItems
     * calls.
     */
    public boolean noMoreData = false;
    public Context context;
    /**
     * Starts as the config timeframe. The date picker switches it to customFilter.
     */
    public String filter;
    /**
     * Only the most recent call is kept, so cancelRequest can stop only that one.
     */
    public Call pendingRequest;
    public TimeframeReport config;
    public PerformancePaginationAdapter adapter;
    public FragmentManager fragmentManager;
    public String customFilter = "custom";
    /**
     * Zero until a custom range is picked. requestData sends both divided by 1000.
     */
    public long startTime, endTime;

    /**
     * Set by the component injection in the constructor.
     */
    public WalletRepository performanceApi;
    public DateUtils2 trackingHelper;

    public String searchQuery;
    public List<TruckMileageSummary> items;
    /**
     * Holds the size of the last page received, not a running total.
     */
    public int totalCount;
    public SortingOptionsBinder presenter;
    /**
     * Values 0 to 3 select reportMode and reportType in updateReportType.
     */
    public int sortingType;
    public int reportMode;
    public String reportType;
    public SearchView searchView;

    public PerformanceController(TimeframeReport config, View itemView, FragmentManager fragmentManager, LayoutInflater inflater) {
        super(itemView);


        ComponentFactory.getInstance().getAppComponent().inject(this);
        // Must run before setupRecyclerView, which uses the bound recyclerView.
        ButterKnife.bind(this, itemView);
        this.config = config;
        this.filter = config.getTimeframe();
        this.fragmentManager = fragmentManager;
        this.rootView = itemView;
        context = itemView.getContext();
        setupRecyclerView();
        // Must follow setupRecyclerView, because the endless listener needs layoutManager.
        setupPagination();

    }

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new PerformancePaginationAdapter(context, config.getType(), config.getUnit());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logs once each time a fling starts settling: type 1 logs the idling event, and
                // any other type the mileage event.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && config != null) {
                    if(config.getType().intValue() == 1){
                        AnalyticsEvents.logEvent("Idling_scroll");
                    }
                    else {
                        AnalyticsEvents.logEvent("Mileage_scroll");
                    }
                }
            }
        });
    }

    public final void setupPagination() {
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return noMoreData;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void loadMoreItems() {
                loading = true;
                offset = limit;
                limit = limit + 10;
                refreshList();
            }
        });
    }

    /**
     * Unlike resetAndLoad, this leaves loading, noMoreData and totalCount as they are.
     */
    public final void resetPaging() {
        adapter.clear();
        resetOffset();
    }

    public void resetSearch() {
        searchQuery = "";
        resetPaging();
        refreshList();
    }

    public final void cancelRequest() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    public void attachSearchView(SearchView searchView) {
        this.searchView = searchView;
        configureSearchView();
        searchView.setOnQueryTextListener(createSearchListener());
    }

    /**
     * Makes the search plate background transparent and sets the query text to 14sp.
     */
    public final void configureSearchView() {
        searchView.setQueryHint(context.getString(R.string.search_by_vh));
        View v = searchView.findViewById(R.id.search_plate);
        v.setBackgroundColor(0);
        // The query text field sits three layouts deep inside the search view
        LinearLayout child1 = (LinearLayout) searchView.getChildAt(0);
        LinearLayout child2 = (LinearLayout) child1.getChildAt(2);
        LinearLayout child3 = (LinearLayout) child2.getChildAt(1);
        // The casts depend on that exact child layout. Any other hierarchy throws at one of these
        // casts or null lookups.
        AutoCompleteTextView edittext = (AutoCompleteTextView) child3.getChildAt(0);
        edittext.setTextSize(14f);
    }

    /**
     * Both callbacks cancel the last call and restart the search, so every keystroke clears the
     * list and sends a new request.
     */
    public SearchView.OnQueryTextListener createSearchListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                System.out.println("on query submit: " + query);
                cancelRequest();
                setSearchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                System.out.println("on text chnge text: " + text);
                cancelRequest();
                setSearchQuery(text);
                return true;
            }
        };
    }

    public final void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        resetPaging();
        refreshList();
    }

    /**
     * The presenter is unbound but kept, so initPresenter does not recreate it, and
     * updatePresenter binds it again after the next successful response.
     */
    public final void releasePresenter() {
        if (presenter != null) {
            presenter.unbind();
        }
    }

    /**
     * Swipe refresh resets the list and offset but skips updateReportType, so the last reportType
     * and reportMode are reused.
     */
    @Override
    public void onRefresh() {
        progressBar.setVisibility(View.VISIBLE);
        releasePresenter();
        adapter.clear();
        resetOffset();
        requestData();
    }

    public final void resetOffset() {
        offset = 0;
        // Always sets limit to 10, since offset was just set to 0.
        limit = 10 + offset;
    }

    /**
     * Only resets paging state and clears the list. Callers such as reloadWithFilter must call
     * refreshList to load.
     */
    public final void resetAndLoad() {
        resetOffset();
        totalCount = 0;
        loading = false;
        noMoreData = false;
        adapter.clear();
    }

    public final void refreshList() {
        progressBar.setVisibility(View.VISIBLE);
        // Runs before requestData so the current sortingType is turned into the report parameters
        // sent.
        updateReportType();
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpinnerSelectedItem(DatePickerHolder dateRange) {
        // The picker's object is expected to be a TimeRange2 whose first and second values are
        // Long start and end times. Other types throw here.
        TimeRange2 timeRange = (TimeRange2) dateRange.getObject();
        long startDate = (Long) timeRange.getFirst();
        long endDate = (Long) timeRange.getSecond();
        filter = customFilter;
        this.startTime = startDate;
        this.endTime = endDate;
        reloadWithFilter(filter);
    }

    /**
     * The argument is used only for tracking. The request reads the filter field.
     */
    public final void reloadWithFilter(String filter) {
        resetAndLoad();
        refreshList();
        trackSelection(config.getType(), filter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemSelected(FormattedException event) {
        // Every FormattedException reaches both this handler and onPerformanceDataReceived, so
        // each one acts only on its own message string.
        if (event.getMessage().equals("sorting_type_selected")) {
            sortingType = (Integer) event.getObject();
            resetPaging();
            AnalyticsEvents.logSortEvent(config,sortingType);
            refreshList();
        }
    }

    public final void initPresenter() {
        if (presenter == null) {
            presenter = new SortingOptionsBinder(rootView, config.getType(), fragmentManager);
        }
    }


    public final void requestData() {
        // Returns at once. The outcome comes back as a FormattedException event handled by
        // onPerformanceDataReceived.
        pendingRequest = performanceApi.fetchPerformance(config.getType(), filter, reportType, reportMode, searchQuery, offset, limit, startTime / 1000, endTime / 1000);
    }

    @Override
    public void unregister() {
        super.unregister();
        if (presenter != null) {
            presenter.unregister();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerformanceDataReceived(FormattedException result) {
        // The success payload is cast to a list of summaries without a check. totalCount becomes
        // that page's size, which drives noMoreData.
        if (result.getMessage().equals("get_dashboard_performance_received")) {
            items = (List<TruckMileageSummary>) result.getObject();
            totalCount = items.size();
            swipeContainer.setVisibility(View.VISIBLE);
            swipeContainer.setRefreshing(false);
            updateAdapterData();
            progressBar.setVisibility(View.GONE);
            // The presenter is created on the first success and bound again after every later one.
            initPresenter();
            updatePresenter();
        } else if (result.getMessage().equals("get_dashboard_performance_declined")) {
            swipeContainer.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            adapter.updateError(true);
        }
    }

    public final void updatePresenter() {
        presenter.bind();
    }

    public final void updateReportType() {
        // 1 → mode 0, 0 → mode 1, both with the idling or mileage type. 2 → mode 0 and 3 → mode 1,
        // both with vehicle. Any other value keeps the previous values.
        switch (sortingType) {
            case 1:
                reportMode = 0;
                reportType = config.getType().intValue() == 1 ? "idling" : "mileage".toLowerCase();
                break;
            case 0:
                reportMode = 1;
                reportType = config.getType().intValue() == 1 ? "idling" : "mileage".toLowerCase();
                break;
            case 2:
                reportMode = 0;
                reportType = "vehicle";
                break;
            case 3:
                reportMode = 1;
                reportType = "vehicle";
                break;
        }
    }

    public final void updateAdapterData() {
        // A null payload shows the error row and leaves loading and noMoreData unchanged.
        if (items != null) {
            loading = false;
            adapter.addItems(items);
            updateEndFlag();
        } else {
            adapter.updateError(true);
        }
    }

    public final void updateEndFlag() {
        // A page of 7 items marks the end, while a full page of 10 lets scrolling request more.
        noMoreData = totalCount < 10;
    }

    /**
     * Mode 1 is reported as Idling and every other mode as Mileage. The filter is lowercased, and
     * null is passed on as null.
     */
    public final void trackSelection(int mode, String filter) {
        String type;
        String value;
        value = filter == null ? null : filter.toLowerCase();
        switch (mode) {
            case 1:
                type = "Idling";
                break;
            default:
                type = "Mileage";
                break;
        }
        EventTracker.Companion.logFilterSelected(type, value);
    }

}
