package app.model.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items shown together, with a flag that the report lists use as "expanded" (hasMore).
 */
public class PagedList<T> {
    private List<T> items = new ArrayList<>();
    private boolean hasMore;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** The same as setItems. */
    public void setChildList(List<T> childList) {
        setItems(childList);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** The same flag as hasMore. */
    public void setExpanded(boolean expanded) {
        this.hasMore = expanded;
    }
}
