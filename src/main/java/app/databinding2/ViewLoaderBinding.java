package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;

/**
 * Binding for view_loader, a LinearLayout root holding one LoadingIndicatorView.
 */
public abstract class ViewLoaderBinding extends ViewDataBinding {
    public final LoadingIndicatorView progressBar;
    public final LinearLayout rootLayout;

    public ViewLoaderBinding(Object obj, View view, int i, LinearLayout linearLayout, LoadingIndicatorView loadingIndicatorView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.progressBar = loadingIndicatorView;
    }

    @Deprecated
    public static ViewLoaderBinding bind(View view, Object obj) {
        return (ViewLoaderBinding) ViewDataBinding.bind(obj, view, R.layout.view_loader);
    }

    /**
     * Same as bind(view, DataBindingUtil.getDefaultComponent()); view must be the root of a
     * view_loader layout.
     */
    public static ViewLoaderBinding bindDefault(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
