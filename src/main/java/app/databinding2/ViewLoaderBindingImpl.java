/*
 * Concrete data binding for view_loader. mapBindings fills two slots: the root in slot 0 and, in
 * slot 1, the view carrying progress_bar from com.quicktrack24.R. The constructor casts both into
 * the base fields. No expressions are bound, so a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quicktrack24.R;

public class ViewLoaderBindingImpl extends ViewLoaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.progress_bar, 1);
    }

    public long dirtyFlags = -1L;

    public ViewLoaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 2 must be one more than the highest slot used in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, viewsWithIds));
    }

    public ViewLoaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0],
            (com.ixlevio.common.animation.indicators.LoadingIndicatorView) bindings[1]);
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero flag reports pending bindings until executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }

    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
