/*
 * List adapter for popup entries, holding a raw list of items. getView creates no views; it only
 * hands back the recycled view it is given. When a ListView with an item-click listener is
 * attached, it routes that view's clicks to the listener. addItems appends and refreshes the list;
 * removeItem does not refresh.
 */
package app.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic item adapter.
 */
public class PopupListAdapter<T> extends BaseAdapter {
  public List items;
  public ListView listView;

  public PopupListAdapter() {
    this.items = new ArrayList<>();
  }

  public PopupListAdapter(ListView listView) {
    this.listView = listView;
    this.items = new ArrayList<>();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // With no recycled view this returns null, since nothing is inflated here.
    final View v = convertView;
    if (v != null) {
      if (listView != null && listView.getOnItemClickListener() != null) {
        v.setOnClickListener(view -> {
          AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
          // Adds the header count so the position matches ListView's own numbering. For example,
          // item 0 under one header is reported as position 1.
          onItemClickListener.onItemClick(listView, view, position + listView.getHeaderViewsCount(),
              getItemId(position));
        });
      }
    }
    return v;
  }

  public void addItems(List list) {
    items.addAll(list);
    this.notifyDataSetChanged();
  }

  public void removeItem(Object object) {
    // Does not call notifyDataSetChanged, so the list redraws only on the next refresh.
    items.remove(object);
  }

  public List getItems() {
    return items;
  }

  public void selectPosition(int position) {}
}
