/*
 * Base for spinner adapters whose rows all use one fixed layout. Subclasses supply the inflater, a
 * label and a view id for each item, and fill the row in bindView. buildView inflates the row,
 * tags it with the item and sets its id before bindView runs, so code holding the view can read
 * the item back.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixlevio.R;

import java.util.List;

public abstract class BaseFilterSpinnerAdapter<T> extends ArrayAdapter {

    public List<T> items;
    public Context context;

    /**
     * viewId goes to ArrayAdapter as its resource, but buildView inflates its own fixed layout.
     */
    public BaseFilterSpinnerAdapter(Context context, int viewId, List items) {
        super(context, viewId, items);
        this.items = items;
        this.context = context;
    }

    public View buildView(int position, ViewGroup parent, boolean isDropDownView) {
        // position must be a valid index into items, or get throws.
        String itemName = labelFor(items.get(position));
        View v = getInflater().inflate(R.layout.item_filter_spinner_vehicle, parent, false);
        v.setTag(items.get(position));
        v.setId(idFor(items.get(position)));
        bindView(v, itemName, isDropDownView);
        return v;
    }

    public abstract LayoutInflater getInflater();

    public abstract String labelFor(T item);

    public abstract int idFor(T item);

    public abstract void bindView(View v, String itemName, boolean isDropDownView);

    // the first position is hidden in the drop-down list
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // A new View is made on every call, and convertView is ignored; GONE makes it take no
            // space in the list.
            View view = new View(context);
            view.setVisibility(View.GONE);
            return view;
        }
        // convertView is not reused, so every visible drop-down row is inflated anew.
        return buildView(position, parent, true);
    }
}
