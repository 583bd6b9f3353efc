/*
 * Callback run with no arguments when a popup is dismissed.
 */
package app.popup;

public interface OnDismissListener {
    void onDismiss();
}
