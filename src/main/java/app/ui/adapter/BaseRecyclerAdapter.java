package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter <T extends RecyclerView.ViewHolder, V> extends RecyclerView.Adapter<T> {

  public List<V> items;

  /** The list of the adapters that count and bind from mConfigList themselves. */
  public List<V> mConfigList = new ArrayList<>();

  /**
   * The list is kept by reference, and null becomes an empty list. Until this is first called,
   * items is null and getItemCount throws.
   */
  public void setItems(final List<V> items) {
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /** Replaces mConfigList, null becoming an empty list, and redraws every row. */
  public void refresh(List<V> list) {
    mConfigList = list == null ? new ArrayList<>() : list;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

}
