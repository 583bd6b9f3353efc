/*
 * Maps widget_phone_number's views into four slots and passes them to WidgetPhoneNumberBinding,
 * which stores them. The constructor then clears the root's tag, links the root to this binding
 * and schedules a first bind. dirtyFlags is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Slots: 0 the ConstraintLayout root, 1 the title, 2 the country code, 3 the number field.
 */
public class WidgetPhoneNumberBinding2 extends WidgetPhoneNumberBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1 to 3 and slot 0 is the root, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.tv_phone_title, 1);
        sViewsWithIds.put(R.id.tv_country_code, 2);
        sViewsWithIds.put(R.id.et_phone_number, 3);
    }

    public long dirtyFlags = -1L;

    public WidgetPhoneNumberBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Public, unlike the array constructors of the other bindings, so a caller holding its own
     * bindings array can build one. That array must have at least 4 entries with matching view
     * types.
     */
    public WidgetPhoneNumberBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.widget.TextView) bindings[1],
            (android.widget.TextView) bindings[2],
            (android.widget.EditText) bindings[3]);
        this.phoneWidgetLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
