/*
 * Supplies a spinner with one row per TransactionListItem and shows each item's text in the
 * item_filter_spinner layout. getView and getDropDownView both go through bindView. bindView
 * reuses a recycled row or inflates a new one, then writes the item's text into it. Count and
 * items are read from the adapter's own items field. addItem, removeItem and setData each change
 * that data and then call notifyDataSetChanged so the spinner redraws.
 */
package com.ixlevio.dashboard.moneyrequest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlevio.R;
import com.ixlevio.dashboard.model.TransactionListItem;

import java.util.List;

public class TransactionTypeAdapter extends ArrayAdapter {

    /**
     * The backing list for the rows. addItem and removeItem change this same list object, so the
     * list the caller passed in changes as well.
     */
    public List<TransactionListItem> items;
    public LayoutInflater inflater;

    public TransactionTypeAdapter(@NonNull final Context context, List<TransactionListItem> items,
                                  LayoutInflater inflater) {
        super(context, R.layout.item_filter_spinner, items);
        this.inflater = inflater;
        this.items = items;
    }

    /**
     * A recycled convertView is used as it is; otherwise a new row is inflated without being
     * attached to parent. The tag is set only on newly inflated rows, so a recycled row keeps the
     * tag it was first given. The ViewHolder is built only for the work its constructor does and
     * is not kept.
     */
    public final View bindView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.item_filter_spinner, parent, false);
            view.setTag(items.get(position));
        }
        new ViewHolder(view, items.get(position));
        return view;
    }

    /**
     * Inserts at index and shifts later items up. index must be from 0 to size, or List.add
     * throws.
     */
    public void addItem(final int index, final TransactionListItem item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The id is just the position, so an item's id changes when items are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public TransactionListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public void removeItem(final int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Replaces only this field's list reference, which getCount and getItem read.
     */
    public void setData(List<TransactionListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView nameText;

        /**
         * The text is set again on every bind, which is what refreshes a recycled row with the
         * current item.
         */
        public ViewHolder(View view, TransactionListItem item) {
            nameText = view.findViewById(com.quicktrack24.R.id.name);
            nameText.setText(item.getText());
        }
    }
}
