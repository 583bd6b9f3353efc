/*
 * Concrete data binding for item_fuel_chart_legend. With no includes and no id table, mapBindings
 * fills a single slot, and the constructor casts it to the legend TextView and passes it to the
 * base class. The layout binds no expressions, so a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ItemFuelChartLegendBindingImpl extends ItemFuelChartLegendBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;

    public ItemFuelChartLegendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, viewsWithIds));
    }

    /**
     * Local field count 0, so onFieldChange has no fields to route and always returns false.
     */
    public ItemFuelChartLegendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // Clears the plain tag on the view once it has been mapped.
        this.legendText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag used. Any nonzero value keeps hasPendingBindings true until
            // executeBindings sets it back to zero.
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
