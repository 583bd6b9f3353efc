/*
 * Base RecyclerView adapter over a growing list with loading and error flags: while loading is on,
 * the last row reports view type 1, and every other row reports 0. Subclasses map each type to a
 * layout and a holder. Items are added and removed one at a time, each with a matching insert or
 * remove notification.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.error2.ErrorEvent;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    public List<T> items;
    public boolean loading;
    public boolean error;

    public BaseListAdapter() {
        loading = false;
        error = false;
        items = new ArrayList<>();
    }

    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isError() {
        return error;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For 5 items with loading on, position 4 is type 1 and positions 0 to 3 are type 0.
        return (position == items.size() - 1 && isLoading()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false));
    }

    /**
     * Runs on the main thread for EventBus ErrorEvents; a retry_clicked message sets the error
     * flag from the event's Boolean payload and refreshes the last row.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetryClickedEvent(ErrorEvent errorEvent) {
        if (errorEvent.getMessage()
                .equals("retry_clicked")) {
            updateError((Boolean) errorEvent.getObject());
        }
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void setError(boolean isError) {
        this.error = isError;
    }

    public void updateError(boolean isError) {
        setError(isError);
        // Only the last row is refreshed, since that is where the loading row sits.
        notifyItemChanged(items.size() - 1);
    }

    public void removeItem(T item) {
        int itemPosition = items.indexOf(item);
        if (itemPosition > -1) {
            items.remove(itemPosition);
            notifyItemRemoved(itemPosition);
        }
    }

    public void addItems(List<T> itemList) {
        for (T item : itemList) {
            addItem(item);
        }
    }

    public void clear() {
        setLoading(false);
        // Removes from the front one at a time, each with its own removal notice; loading is reset
        // but the error flag is kept.
        while (getItemCount() > 0) {
            T item = getItem(0);
            removeItem(item);
        }
    }

    public abstract RecyclerView.ViewHolder createViewHolder(int type, View view);

    public abstract int getItemLayout(int viewType);
}
