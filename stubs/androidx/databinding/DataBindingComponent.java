/*
 * Stand-in for androidx.databinding.DataBindingComponent (androidx.databinding:databinding-runtime,
 * not served here). The data-binding compiler would add one getter per instance binding adapter;
 * the app declares none, so it stays empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
