package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * No includes and no id map: the single slot is the root TextView itself.
 */
public class ItemFuelChartLegendBindingImpl extends ItemFuelChartLegendBinding {

    public static final ViewDataBinding.j_2 sIncludes = null;
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;

    public ItemFuelChartLegendBindingImpl(k.l.f bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 1, sIncludes, viewsWithIds));
    }

    /**
     * Local field count 0, so b(int, Object, int) has no fields to route and always returns false.
     */
    public ItemFuelChartLegendBindingImpl(k.l.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.legendText.setTag(null);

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
