package app.di2;

import androidx.databinding.DataBindingComponent;

/**
 * The data-binding component the application hands to every binding; it adds no members of its
 * own to DataBindingComponent.
 */
public class AppDataBindingComponent implements DataBindingComponent {
}
