package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quicktrack24.R;

/**
 * Two slots: 0 the LinearLayout root, 1 the progress bar. R here is com.quicktrack24.R, unlike the
 * base class.
 */
public class ViewLoaderBindingImpl extends ViewLoaderBinding {

    public static final ViewDataBinding.j_2 sIncludes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.progress_bar, 1);
    }

    public long dirtyFlags = -1L;

    public ViewLoaderBindingImpl(k.l.f bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, viewsWithIds));
    }

    public ViewLoaderBindingImpl(k.l.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0],
            (com.ixlevio.common.animation.indicators.LoadingIndicatorView) bindings[1]);
        this.rootLayout.setTag(null);

        a(root);
        i();
    }

    @Override
    public void i() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        j();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void b() {
        synchronized(this) {
            dirtyFlags = 0;
        }

    }
    @Override
    public boolean b(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
