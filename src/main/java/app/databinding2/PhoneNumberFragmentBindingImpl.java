/*
 * Builds the phone number screen binding from a view tree with one included widget. mapBindings
 * fills six slots: slot 1 is the included widget_phone_number binding and slots 2 to 5 are the
 * views listed by id. The widget binding is watched as local field 0, and a change to it sets flag
 * 0x1L. invalidateAll sets 0x2L and also invalidates the widget. executeBindings clears both flags
 * and only flushes the widget's pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

@SuppressWarnings("unchecked")
public class PhoneNumberFragmentBindingImpl extends PhoneNumberFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include table has six slots. setIncludes on slot 0, the root, records that the
        // include tagged widget_phone_number becomes the binding in slot 1, inflated from
        // R.layout.widget_phone_number.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"widget_phone_number"}
            , new int[] {1}
            , new int[] {R.layout.widget_phone_number});
        // Id entries start at slot 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(com.quicktrack24.R.id.send_otp, 4);
        sViewsWithIds.put(com.quicktrack24.R.id.progress_bar, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public PhoneNumberFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PhoneNumberFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, widgetPhoneNumber. onFieldChange handles it as localFieldId 0.
        super(bindingComponent, root, 1
            , (app.databinding2.WidgetPhoneNumberBinding) bindings[1]
            , (com.ixlevio.common.animation.indicators.LoadingIndicatorView) bindings[5]
            , (com.ixlevio.common.widget.LocoButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The widget binding receives the same owner, so both bindings observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        widgetPhoneNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This writes only the invalidate-all bit and drops any pending 0x1L. Either bit
                // alone keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child means the executeBindingsOn call in executeBindings finds it
        // dirty.
        widgetPhoneNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetPhoneNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the widget binding, is handled. Any other id returns false, and a
        // true result tells the base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetPhoneNumber((app.databinding2.WidgetPhoneNumberBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the data binding id for any property. Only it marks the binding dirty, so a
     * notification about one named property returns false and leaves the flags unchanged.
     */
    public final boolean onChangeWidgetPhoneNumber(app.databinding2.WidgetPhoneNumberBinding WidgetPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // OR keeps an invalidate-all bit that is already set; for example 0x2L becomes
                // 0x3L, and 0 becomes 0x1L.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The widget is executed after this binding's flags are cleared; this binding sets no
        // values of its own.
        ViewDataBinding.executeBindingsOn(widgetPhoneNumber);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widgetPhoneNumber
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
