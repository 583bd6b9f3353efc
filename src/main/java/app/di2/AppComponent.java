package app.di2;

import androidx.databinding.DataBindingComponent;

/**
 * Adds no members of its own to f.
 */
public class AppComponent implements DataBindingComponent {
}
