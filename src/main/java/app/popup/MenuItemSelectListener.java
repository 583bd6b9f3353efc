/*
 * Callback that receives the selected position and its item.
 */
package app.popup;

public interface MenuItemSelectListener<T> {

    void onSelect(int position, T item);

}
