package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for partial_appbar_layout: the app bar, with the toolbar included.
 */
public abstract class AppBarBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
    }

}
