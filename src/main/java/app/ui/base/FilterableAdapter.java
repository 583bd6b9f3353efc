/*
 * Base RecyclerView adapter that keeps a full list of Searchable items and a visible list derived
 * from it by filters, optional pending filters, a text search and a sort. refreshItems rebuilds
 * the visible list from all items through the active filters, then narrows it by the pending ones.
 * applySectionState sorts the visible list in place with the BaseSorter from sectionState. When
 * search is enabled, filterBySearch replaces the visible list with the search hits. setItems runs
 * these steps in that order and notifies once at the end.
 */
package app.ui.base;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;

import java.util.ArrayList;
import java.util.List;

import app.vehicle.filter.NoFilter;

import ui.holder.BaseViewHolder;
import ui.holder.EmptyViewHolder;

public abstract class FilterableAdapter<T extends Searchable> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    public List<Predicate2<T>> pendingFilters = new ArrayList<>();
    /**
     * allItems and visibleItems are the adapter's own lists: each replace clears and refills them
     * instead of swapping references, so lists passed in are copied.
     */
    public List<T> allItems;
    public List<T> visibleItems;
    public List<Predicate2<T>> filters;
    public String searchQuery = "";
    public boolean searchEnabled;
    /**
     * Holds the sorter and the Boolean flag passed to sortList; it is created lazily from
     * createDefaultSectionState.
     */
    public Pair<BaseSorter<T>,Boolean> sectionState;

    public FilterableAdapter(List<T> items) {
        allItems = new ArrayList<>(items);
        visibleItems = new ArrayList<>(items);
        // Starts with the single NoFilter, so the visible list begins as every item, then it is
        // sorted and a full refresh notice is sent.
        setFiltersAndRefresh(getDefaultFilters());
    }

    public final List<Predicate2<T>> createDefaultFilters() {
        List<Predicate2<T>> filters = new ArrayList<>();
        filters.add(new NoFilter<>());
        return filters;
    }

    public abstract Pair<BaseSorter<T>, Boolean> createDefaultSectionState();

    public Pair<BaseSorter<T>, Boolean> getSectionState() {
        // If the subclass returns null, the sort is skipped and creation is tried again on the
        // next call.
        if (sectionState == null) {
            this.sectionState = createDefaultSectionState();
        }

        return sectionState;
    }

    public final void setSectionState(Pair<BaseSorter<T>, Boolean> sectionState) {
        this.sectionState = sectionState;
    }

    public void updateSectionState(Pair<BaseSorter<T>, Boolean> sectionState) {
        setSectionState(sectionState);
        applySectionState(true);
    }

    public final void setAllItems(List<T> items) {
        replaceItems(false, allItems, items);
    }

    public void setVisibleItems(List<T> items) {
        replaceItems(true, visibleItems, items);
    }

    public List<T> getVisibleItems() {
        return visibleItems;
    }

    public final void setActiveFilters(List<Predicate2<T>> filters) {
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        return getVisibleItems().size();
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        T data = getVisibleItems().get(position);
        // A null entry is left unbound, so its holder keeps whatever it showed before.
        if (data == null) return;
        holder.bindItem(data);
    }

    public List<Predicate2<T>> getDefaultFilters() {
        return createDefaultFilters();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -1 gets the shared empty holder; the default getItemViewType returns 0, so only a
        // subclass that reports -1 reaches this branch.
        if (viewType == -1) {
            return new EmptyViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_null_view, parent, false));
        }
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false), viewType);
    }

    public final void filterItems() {

        List<T> filteredItems = new ArrayList<>();

        // When NoFilter is the sole filter, allItems is taken as is; filters must be set before
        // this runs.
        if (filters.size() == 1 && filters.get(0) instanceof NoFilter) {
            filteredItems = allItems;
        } else {
            for (T vehicle : allItems) {
                // The filters act as OR: an item is added once, for the first filter it matches.
                for (Predicate2<T> filter : filters) {
                    if (filter.matches(vehicle)) {
                        filteredItems.add(vehicle);
                        break;
                    }
                }
            }
        }

        setVisibleItems(filteredItems);

    }

    public void setSearchEnabled(boolean enabled) {
        this.searchEnabled = enabled;
    }

    public final void setFiltersAndRefresh(List<Predicate2<T>> filters) {
        setActiveFilters(filters);
        refreshItems(false);
        applySectionState(true);
    }


    public final void applyPendingFilters(boolean rebuildFullList) {

        List<T> items = new ArrayList<>();
        // With no pending filters, the visible list is rebuilt only when rebuildFullList is true.
        // Otherwise each visible item is added once per pending filter it matches, because the
        // inner loop has no break: an item matching two of them appears twice.
        if (pendingFilters.isEmpty()) {
            if (rebuildFullList)
                filterItems();
            return;
        } else {
            for (T vehicle : visibleItems) {
                for (Predicate2<T> filter : pendingFilters) {
                    if (filter.matches(vehicle)) {
                        items.add(vehicle);
                    }
                }
            }
        }
        setVisibleItems(items);
    }

    public void setFilter(Predicate2<T> filter) {
        // Reuses the active list object, so a list earlier handed to setActiveFilters is cleared
        // and refilled as well.
        if (filters == null) filters = new ArrayList<>();
        filters.clear();
        filters.add(filter);
        setFiltersAndRefresh(filters);
    }

    //refresh most recent items to visibleItems.
    public final void refreshItems(boolean refreshUI) {
        filterItems();
        applyPendingFilters(false);
        if (refreshUI) {
            notifyDataSetChanged();
        }
    }

    //This method operates grossly on the basis of identifying references.
    public final void replaceItems(boolean notifyChanged, List<T> target, List<T> items) {
        // items must be a different list from target, because target is cleared before the copy:
        // setVisibleItems(getVisibleItems()) would leave the list empty.
        if (target != null) {
            target.clear();
            target.addAll(items);
        }

        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }

    public final void filterBySearch() {
        if (isSearchEnabled()) {
            List<T> searchFilteredItems = new ArrayList<>();
            // For an empty query, items of allItems that are missing from the visible list
            // (compared with equals) are appended after the current ones: for all [A, B, C] and
            // visible [B], the result is [B, A, C].
            if (searchQuery.isEmpty()) {
                List<T> hiddenItems = new ArrayList<>(allItems);
                hiddenItems.removeAll(visibleItems);
                visibleItems.addAll(hiddenItems);
                searchFilteredItems.addAll(visibleItems);
            } else {
                // A non-empty query scans allItems rather than the filtered list, so the hits
                // ignore the active filters and keep the order of allItems.
                for (T item : allItems) {
                    if (item.doesSearchPresent(searchQuery)) {
                        searchFilteredItems.add(item);
                    }
                }
            }

            setVisibleItems(searchFilteredItems);
        }
    }

    public void setItems(List<T> items) {
        setAllItems(items);
        refreshItems(false);
        // Sorts without a notice, because the single notifyDataSetChanged below covers every step;
        // search hits set after this keep the order of allItems, not the sorted order.
        applySectionState(false);
        if (isSearchEnabled()) {
            filterBySearch();
        }
        notifyDataSetChanged();
    }

    public void setSearchQuery(String query) {
        this.searchQuery = query;
        filterBySearch();
    }

    public final void applySectionState(boolean refreshView) {
        Pair<BaseSorter<T>, Boolean> sectionState = getSectionState();
        if (sectionState != null) {
            getSectionState().first.sortList(visibleItems, sectionState.second);
        }

        if(refreshView) {
            notifyDataSetChanged();
        }
    }

    public abstract BaseViewHolder<T> createViewHolder(View view, int type);

    public abstract int getItemLayout(int viewType);

}
