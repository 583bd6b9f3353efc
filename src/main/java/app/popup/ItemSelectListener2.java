package app.popup;

/**
 * Receives the chosen position together with its item of type T.
 */
public interface ItemSelectListener2<T> {

    void onSelect(int position, T item);

}
