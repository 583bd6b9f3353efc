package app.ui.click;

import android.view.View;

/**
 * An OnClickListener implementation which handles the click by calling back with the position of
 * the item which was clicked.
 */
public final class PositionClickListener implements View.OnClickListener {

  public final ItemClickCallback callback;
  public final int position;

  /**
   * The position is fixed at construction, so a listener kept after its item moves reports the old
   * index. Create a new one on each bind.
   */
  public PositionClickListener(ItemClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override public void onClick(View view) {
    callback.onItemClick(position, view);
  }

  public interface ItemClickCallback {
    /**
     * Called when an item in a list has been clicked.
     *
     * @param position the index of the item clicked
     * @param clickedView the View which was clicked
     */
    void onItemClick(int position, View clickedView);
  }
}
