/*
 * Drives the document dashboard, which holds a list of document groups, a search box, an
 * add-category card and an alert strip for repository work. Data arrives through EventBus
 * subscribers. A PassbookEvent delivers the document list, which categoryMapper groups into
 * categories, and DocumentException messages carry navigation, category creation and update
 * results. documents and categories hold what is shown, while allDocuments and allCategories keep
 * the full load; searches narrow the shown lists and resetSearch restores them before reloading
 * through documentRepository. Views are bound in the constructor before any method uses them, and
 * onDestroy releases the component used for injection.
 */
package com.ixlevio.document.fragment.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixlevio.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;
import com.ixlevio.document.dialog.DocumentCategoryDialog;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.service.model.DocumentCategoryRequest;
import com.ixlevio.document.service.model.DocumentCategoryResponse;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents;
import app.data.manager.DocumentDataManager;
import app.data.manager.PermissionManager;
import app.di3.ComponentFactory;
import app.provider.ActivityNavigator;
import app.util.ToastUtils;
import app.document.category.DocumentCategoryAdapter;
import app.document.exception.DocumentException;
import app.document.group.DocumentGroup;
import app.document.grouping.DocumentGrouper;
import app.document.service.DocumentRepository;
import app.history.error.PassbookEvent;
import app.network.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentFragmentController extends SwipeRefreshBaseViewHolder implements View.OnClickListener {
    public final Context context;
    @BindView(R.id.button)
    public CardView button;
    @BindView(R.id.category_recyclerview)
    public RecyclerView categoryRecyclerView;
    @BindView(R.id.card_top)
    public LinearLayout cardTop;
    @BindView(R.id.error_text_ll)
    public LinearLayout alertLayout;
    @BindView(R.id.alert_text)
    public TextView alertText;
    public final FragmentManager fragmentManager;
    public ActivityNavigator activityNavigator;
    /**
     * documents and categories are what the list shows and what search narrows; allDocuments and
     * allCategories keep the last full load for resetSearch and filterByQuery.
     */
    public List<Document> documents = new ArrayList<>();
    public List<Document> allDocuments = new ArrayList<>();
    public List<DocumentGroup> categories = new ArrayList<>();
    public List<DocumentGroup> allCategories = new ArrayList<>();
    public DocumentCategoryAdapter adapter;
    public DocumentGrouper categoryMapper;
    /**
     * This is the selected category passed to fetchVehicleDocuments; it stays null until
     * onCategorySelected sets it.
     */
    public Long categoryId;
    public String searchQuery;
    public DocumentRepository documentRepository;
    public SearchView searchView;

    public DocumentFragmentController(final View parent, FragmentManager fragmentManager) {
        super(parent);
        // Views are bound first, since the recycler setup and updateAddButtonVisibility below use
        // bound fields.
        bindViews(parent);
        this.fragmentManager = fragmentManager;
        context = parent.getContext();
        ComponentFactory.getInstance().getComponent().inject(this);
        hideProgress();

        categoryRecyclerView.setNestedScrollingEnabled(true);
        init(parent);

        errorView.refreshState();
        updateAddButtonVisibility();
    }

    public SearchView.OnQueryTextListener createQueryListener() {
        // Submit and every text change take the same path, so the list filters as the user types;
        // returning true marks each event as handled.
        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchIfOnline(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                searchIfOnline(query);
                return true;
            }
        };
        return queryListener;
    }

    public final void searchIfOnline(String query) {
        if (NetworkUtils.isInternetConnected()) {
            applyQuery(query);
        } else {
            ToastUtils.showShortToast(context.getResources().getString(R.string.no_internet));
        }
    }

    public final void applyQuery(String query) {
        searchQuery = query;
        // query must be non-null, since isEmpty is called on it directly.
        boolean emptySearchText = query.isEmpty();
        boolean documentsNotAvailable = documents == null || documents.isEmpty();
        // Picks the filter. Empty text goes to resetSearch, text with documents loaded goes to
        // filterByQuery, and text with no documents goes to filterCategoriesByName. For example,
        // "car" with no documents keeps only groups whose category name contains "car".
        if (!emptySearchText) {
            if (!documentsNotAvailable) {
                filterByQuery();
            } else {
                filterCategoriesByName(query);
            }
        } else {
            resetSearch();
        }
    }

    /**
     * Matches case-insensitively on the category name looked up by each group's getVehicleId, so
     * "car" keeps a group named "Car Papers". It filters the current categories, not
     * allCategories, so each call narrows the previous result until resetSearch restores the full
     * list.
     */
    public final void filterCategoriesByName(String categoryNames) {
        List<DocumentGroup> searchCategoryList = new ArrayList<>();
        for (DocumentGroup category : categories) {
            String name = DocumentDataManager.getInstance().getCategoryById(category.getVehicleId()).getName();
            if (name.toLowerCase().contains(categoryNames.toLowerCase())) {
                searchCategoryList.add(category);
            }
        }
        categories = searchCategoryList;
        updateCategoryList();
    }

    @Override
    public void refresh() {
        // Requests the selected category's documents again and refreshes the alert and error
        // views; it does not rebuild the list itself.
        showLoading();
        loadSelectedCategory();
        updateAlert();
        errorView.refreshState();
    }

    public void hideTopCard() {
        cardTop.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // This listener is attached only to the add card, and only when updateAddButtonVisibility
        // shows it.
        if (v.getId() == button.getId()) {
            AnalyticsEvents.logEvent("Documents_Add_Category");
            showAddCategoryDialog();
        }
    }

    public void onDestroy() {
        // Detaches first, then destroys the base holder, then releases the component the
        // constructor injected from.
        cleanUp();
        super.destroy();
        ComponentFactory.getInstance().release();
    }

    /**
     * Handles the outcome of a document load. On success, documents and allDocuments both point to
     * the same received list, and later filters assign new lists rather than changing that one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDocumentInitReceived(final PassbookEvent event) {
        if (event.getMessage().equals(("vehicle_document_init_received"))) {
            hideProgress();
            List data = (List) event.getObject();
            this.documents = this.allDocuments = data;
            // Groups with the flag false here, while filterByQuery regroups with true before
            // matching the query.
            this.categories = categoryMapper.groupDocumentsByType(this.documents, false);
            this.allCategories = categories;
            updateCategoryList();
            // A query typed before the data arrived is applied to the fresh lists.
            if (!TextUtils.isEmpty(searchQuery)) {
                filterByQuery();
            }

        } else if (event.getMessage().equals(("vehicle_document_init_not_received"))) {
            hideProgress();
            // On failure the list container is hidden and the error view explains that internet is
            // needed.
            swipeContainer.setVisibility(View.GONE);
            errorView.show();
            errorView.setMessages(context.getString(R.string.all_docs_displayed), context.getString(R.string.no_internet),
                    context.getString(R.string.connect_internet_to_view));
        }
    }

    /**
     * EventBus delivers every DocumentException both to this method and to the other
     * DocumentException subscriber below, and each switch ignores the messages it does not handle.
     * A null message throws NullPointerException at the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationEventReceived(final DocumentException exception) {
        switch (exception.getMessage()) {
            // A document card and the add tile of a category open their screens from here.
            case "open_display_page":
                activityNavigator.openDocument(context, (Document) exception.getObject());
                break;
            case "open_edit_page":
                activityNavigator.openEditDocument(context, (Document) exception.getObject());
                break;
            case "send_category_add_request": {
                String categoryName = (String) exception.getObject();
                // The dialog's name is sent as a creation request and progress is shown. The
                // not-created case hides it; the created case reloads documents instead, and
                // onDocumentInitReceived hides progress when they are posted.
                documentRepository.createDocumentCategory(new DocumentCategoryRequest(categoryName));
                showProgress();
                break;
            }
            case "document_category_created": {
                Toast.makeText(context, R.string.category_created, Toast.LENGTH_SHORT).show();
                DocumentCategoryResponse response = (DocumentCategoryResponse) exception.getObject();
                // The new category is stored in DocumentDataManager before reloading, so
                // getCategoryById in filterCategoriesByName can find its name.
                DocumentDataManager.getInstance().updateCategory(response.getDocumentCategory());
                loadSelectedCategory();
                break;
            }
            case "document_category_not_created": {
                String message = (String) exception.getObject();
                // The carried message is shown when present; otherwise the stock
                // category_not_created text is used.
                if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.category_not_created, Toast.LENGTH_SHORT).show();
                }
                hideProgress();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDocumentInitReceived(final DocumentException event) {
        switch (event.getMessage()) {
            case "update_document_declined":
                if (event.getObject() != null) {
                    ToastUtils.showShortToast(event.getObject().toString());
                } else {
                    ToastUtils.showShortToast(context.getString(R.string.create_doc_declined));
                }
                hideProgress();
                updateAlert();
                break;

            case "update_document_approved":
                // An approved update reloads the category with loading shown, while a declined one
                // only hides progress and refreshes the alert.
                showLoading();
                loadSelectedCategory();
                updateAlert();
                break;
        }
    }

    public final void updateAddButtonVisibility() {
        // The card is hidden only when a config exists and denies write; with no config it stays
        // visible. The click listener is attached only in the visible case.
        if (PermissionManager.getInstance().getPermissionsConfig() != null && !PermissionManager.getInstance().getPermissionsConfig().getVehDocWrite()) {
            cardTop.setVisibility(View.GONE);
        } else {
            cardTop.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

    public final void updateCategoryList() {
        // An empty list hides the recycler and shows the no-data error.
        if (categories != null && categories.isEmpty()) {
            categoryRecyclerView.setVisibility(View.GONE);
            hideProgress();
            errorView.show();
            errorView.setMessages(context.getString(R.string.no_data_avl), "", "");
        } else {
            categoryRecyclerView.setVisibility(View.VISIBLE);
            errorView.hide();
            // The adapter and layout manager are created once, and later calls only swap items.
            // setAdapter still runs every time because onCategorySelected detaches the adapter.
            if (null == adapter) {
                adapter = new DocumentCategoryAdapter(categories);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                categoryRecyclerView.setLayoutManager(layoutManager);
            } else {
                adapter.setItems(categories);
            }
            categoryRecyclerView.setAdapter(adapter);
        }
    }

    public void onCategorySelected(Long vehicleId) {
        categoryId = vehicleId;
        // The adapter is detached so old groups disappear while the new category loads;
        // updateCategoryList attaches it again.
        categoryRecyclerView.setAdapter(null);
        showLoading();
        swipeContainer.setRefreshing(false);
        loadSelectedCategory();
        updateAlert();
        errorView.refreshState();
    }

    public final void loadSelectedCategory() {
        documentRepository.fetchVehicleDocuments(categoryId);
    }

    public final void updateAlert() {
        // While the repository is busy, its progress message is shown in the alert strip.
        if (documentRepository.isBusy()) {
            alertLayout.setVisibility(View.VISIBLE);
            alertText.setText(documentRepository.getProgressMessage());
        } else {
            alertLayout.setVisibility(View.GONE);
        }
    }

    public void onPageLoaded() {
        super.attach();
    }

    public void resetSearch() {
        searchQuery = "";
        // Restores the full lists saved by the last load; refresh then reloads from the
        // repository.
        documents = allDocuments;
        categories = allCategories;
        refresh();
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
        // Styling is applied before the query listener is attached.
        configureSearchView();
        searchView.setOnQueryTextListener(createQueryListener());
    }

    public final void filterByQuery() {
        if (TextUtils.isEmpty(searchQuery)) return;
        List<DocumentGroup> searchCategoryList = new ArrayList<>();
        // Rebuilds groups from allDocuments, not documents, so each query starts from the full set
        // rather than from the previous result. For "ins", only groups whose doesSearchPresent
        // accepts "ins" stay.
        categories = categoryMapper.groupDocumentsByType(this.allDocuments, true);
        for (DocumentGroup category : categories) {
            if (category.doesSearchPresent(searchQuery))
                searchCategoryList.add(category);
        }
        categories = searchCategoryList;
        updateCategoryList();
    }

    public final void configureSearchView() {
        searchView.setQueryHint(context.getString(R.string.search_title_docs));
        int searchPlateId = R.id.search_plate;
        searchView.findViewById(searchPlateId).setBackgroundColor(Color.TRANSPARENT);
        // the query text field sits three layouts deep inside the search view
        LinearLayout linearLayout1 = (LinearLayout) searchView.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(2);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout2.getChildAt(1);
        AutoCompleteTextView autoComplete = (AutoCompleteTextView) linearLayout3.getChildAt(0);
        // setTextSize with one argument uses scaled pixels, so the text is 14 sp.
        autoComplete.setTextSize(14);
    }

    public void updateCardVisibility() {
        // Applies the same rule as updateAddButtonVisibility but leaves the click listener
        // untouched.
        if (PermissionManager.getInstance().getPermissionsConfig() != null && !PermissionManager.getInstance().getPermissionsConfig().getVehDocWrite()) {
            cardTop.setVisibility(View.GONE);
        } else {
            cardTop.setVisibility(View.VISIBLE);
        }
    }

    public final void showAddCategoryDialog() {
        DocumentCategoryDialog documentCategoryDialog = DocumentCategoryDialog.newInstance();
        // The dialog is shown under the "document_category" tag; its add button posts the request
        // that onNavigationEventReceived handles.
        documentCategoryDialog.show(fragmentManager, "document_category");
    }

    public void cleanUp() {
        super.detach();
    }
}
