/*
 * Feeds an expandable list with one group per map key and one child per entry in that key's paged
 * list. groupKeys copies the map's key set in its iteration order, and every position lookup goes
 * from groupKeys into the map. The two must therefore be replaced together, as setItems does
 * before notifying the list. Group rows are bound by InputHeaderHolder and child rows by
 * InputChildViewHolder, and each holder is kept in its row view's tag for reuse.
 */
package app.report.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.model.common.PagedList;

import com.ixlevio.R;
import com.ixlevio.reports.input.InputChildViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InputListAdapter extends BaseExpandableListAdapter {

    public Context context;
    public LayoutInflater inflater;
    public Map<String, ? extends PagedList> items;
    public String title;

    /**
     * Maps a group position to a map key, and is rebuilt from the map whenever the items are set.
     */
    public List<String> groupKeys = new ArrayList<>();

    /**
     * Clearing before adding stops keys of the previous map from staying behind.
     * notifyDataSetChanged then makes the list re-query counts and views.
     */
    public void setItems(Map<String, ? extends PagedList> items) {
        this.items = items;
        groupKeys.clear();
        groupKeys.addAll(items.keySet());
        notifyDataSetChanged();
    }

    public InputListAdapter(Context context, LayoutInflater inflater, Map<String, ? extends PagedList> items, String title) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.title = title;
        groupKeys.addAll(items.keySet());
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    /**
     * The key comes from groupKeys, so the lookup finds it as long as groupKeys was built from the
     * current map.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupKeys.get(groupPosition)).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupKeys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupKeys.get(groupPosition)).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group's key, so an expanded day stays with its day when setItems changes positions.
        return groupKeys.get(groupPosition).hashCode();
    }

    /**
     * Child ids are just positions within the group, so the same ids repeat across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A new row gets a fresh holder, and a recycled row reuses the holder in its tag. The setTag
     * below ensures that tag is set for every row this method created.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        InputHeaderHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_input_list_heading, parent, false);
            holder = new InputHeaderHolder(convertView);
        } else {
            holder = (InputHeaderHolder) convertView.getTag();
        }
        holder.bindHeader(title, groupKeys, groupPosition, items, isExpanded);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ReportEntry reportEntry = (ReportEntry) getChild(groupPosition, childPosition);
        InputChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.input_list_item_1, parent, false);
            childViewHolder = new InputChildViewHolder(context, convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (InputChildViewHolder) convertView.getTag();
        }
        childViewHolder.bind(reportEntry);
        convertView.setTag(childViewHolder);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
