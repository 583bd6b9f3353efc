/*
 * Adapter that renders DateRangeItem entries with two layouts: the closed view shows the title
 * plus the formatted range, and the drop-down shows the title or, for type -1, the range. The
 * injected DateRangeProvider supplies the fixed start instant that formatRange turns into a
 * localized "till current" label instead of two timestamps. getCount, getItem and both view
 * builders read the items field, which setItems replaces and insertItem changes before telling the
 * widget to redraw.
 */
package app.report.daterange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quicktrack24.R;

import java.util.Date;
import java.util.List;

import app.callback.TimeRange2;
import app.dateformat.DateFormats;
import app.di3.ComponentFactory;
import app.util.DateUtils;

public class DateRangeAdapter extends ArrayAdapter<DateRangeItem> {
    public int dropDownLayoutRes;
    public int itemLayoutRes;
    public LayoutInflater inflater;

    public List<DateRangeItem> items;

    /**
     * Filled by the injection in the constructor; formatRange dereferences it, so views must not
     * be built before injection runs.
     */
    public DateRangeProvider rangeProvider;

    public DateRangeAdapter(Context context, List<DateRangeItem> items, LayoutInflater layoutInflater, int itemLayout, int dropDownLayout) {
        // The superclass gets the drop-down layout as its resource, but both view methods inflate
        // their own layouts, so that value is not what draws the rows.
        super(context, dropDownLayout, items);
        this.inflater = layoutInflater;
        this.itemLayoutRes = itemLayout;
        this.dropDownLayoutRes = dropDownLayout;
        ComponentFactory.getInstance().getDateRangeComponent().inject(this);
        this.items = items;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getDropDownItemView(position, convertView, parent);
    }

    /**
     * getCount, getItem and the view builders all read this field, so the new list is what the
     * widget shows after the notify.
     */
    public void setItems(List<DateRangeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Changes the list in place, so the list must be modifiable and index must be between 0 and
     * size, or add throws.
     */
    public void insertItem(int index, DateRangeItem item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public final View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(this.itemLayoutRes, parent, false);
            // The tag is set only when a view is first inflated; the text views below are refilled
            // on every call, including for recycled views.
            convertView.setTag(items.get(position));
        }

        TextView nameTextView = convertView.findViewById(R.id.name);
        // The range view's id comes from a different R class than the name view's, so the item
        // layout must hold both ids or findViewById returns null and setText throws.
        TextView rangeTextView = convertView.findViewById(com.ixlevio.R.id.tv_date_time_range);
        nameTextView.setText(items.get(position).getTitle());
        rangeTextView.setText(formatRange(items.get(position).getRange(), getContext()));
        return convertView;
    }

    public final View getDropDownItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(this.dropDownLayoutRes, parent, false);
            convertView.setTag(items.get(position));
        }

        TextView nameTextView = convertView.findViewById(R.id.name);
        String name = items.get(position).getTitle();

        // Items of type -1 show their range instead of their title
        if (items.get(position).getType() != -1) {
            nameTextView.setText(name);
        } else {
            nameTextView.setText(formatRange(items.get(position).getRange(), getContext()));
        }

        return convertView;
    }

    /**
     * Returns the "till current" string only when the range starts exactly at the provider's
     * currentDateTime, which is the start getTillNow uses; any other range becomes "start-date
     * start-time - end-date end-time", with the times upper-cased.
     */
    public final String formatRange(TimeRange2<Long, Long> range, Context context) {
        // Exact millisecond equality: a range starting one millisecond later is printed as two
        // timestamps.
        if (range.getFirst().longValue() == rangeProvider.currentDateTime.getMillis()) {
            return context.getString(com.ixlevio.R.string.till_current_day_time);
        }
        return String.format("%s %s - %s %s",
                DateUtils.formatDate(range.getFirst()),
                DateFormats.formatTimeShort().format(new Date(range.getFirst())).toUpperCase(),
                DateUtils.formatDate(range.getSecond()),
                DateFormats.formatTimeShort().format(new Date(range.getSecond())).toUpperCase()
        );
    }

    @Override
    public DateRangeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
