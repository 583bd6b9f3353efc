/*
 * Holds the root LinearLayout and loading indicator of a view_loader layout for a data-binding
 * subclass. It also offers static helpers that bind an already inflated view_loader tree.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

public abstract class ViewLoaderBinding extends ViewDataBinding {
    public final LoadingIndicatorView progressBar;
    public final LinearLayout rootLayout;

    /**
     * Note the parameter order: the root layout comes before the progress bar.
     */
    public ViewLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, LoadingIndicatorView progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
    }

    @Deprecated
    public static ViewLoaderBinding bind(View view, Object component) {
        // component is passed through untyped; the cast holds only if the binding returned for
        // view_loader is of this type.
        return (ViewLoaderBinding) ViewDataBinding.bind(component, view, R.layout.view_loader);
    }

    /**
     * Same as bind(view, DataBindingUtil.getDefaultComponent()); view must be the root of a
     * view_loader layout.
     */
    public static ViewLoaderBinding bindDefault(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
