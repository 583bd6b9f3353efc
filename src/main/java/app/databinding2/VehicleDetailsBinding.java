/*
 * Concrete data binding for the vehicle details layout. mapBindings walks the inflated tree into
 * 24 slots: the root at 0 and 23 views found through the sViewsWithIds table at 1 to 23. The
 * second constructor passes those slots positionally to VehicleDetailsBaseBinding. With a local
 * field count of 0 it registers no observable fields, so its dirty flags change only through
 * invalidateAll(), which sets them, and executeBindings(), which clears them under this object's
 * lock without writing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for the vehicle details layout. It has no variables, so onFieldChange always
 * returns false.
 */
public class VehicleDetailsBinding extends VehicleDetailsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes; slot 0 is absent here, because it is the
        // root, passed to the base as rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.display_number_tv, 1);
        sViewsWithIds.put(com.quicktrack24.R.id.display_name_et, 2);
        sViewsWithIds.put(com.quicktrack24.R.id.edit_display_number_iv, 3);
        sViewsWithIds.put(com.quicktrack24.R.id.save_button, 4);
        sViewsWithIds.put(com.quicktrack24.R.id.bottom_line_view, 5);
        sViewsWithIds.put(R.id.fuel_capacity_text, 6);
        sViewsWithIds.put(com.quicktrack24.R.id.fuel_capacity_tv, 7);
        sViewsWithIds.put(R.id.registration_number_text, 8);
        sViewsWithIds.put(com.quicktrack24.R.id.registration_number_tv, 9);
        sViewsWithIds.put(R.id.odometer_reading_text, 10);
        sViewsWithIds.put(com.quicktrack24.R.id.odometer_reading_tv, 11);
        sViewsWithIds.put(R.id.device_details_text, 12);
        sViewsWithIds.put(R.id.device_type_text, 13);
        sViewsWithIds.put(com.quicktrack24.R.id.device_type_tv, 14);
        sViewsWithIds.put(R.id.serial_number_text, 15);
        sViewsWithIds.put(com.quicktrack24.R.id.serial_number_tv, 16);
        sViewsWithIds.put(R.id.installation_date_text, 17);
        sViewsWithIds.put(com.quicktrack24.R.id.installation_date_tv, 18);
        sViewsWithIds.put(R.id.subscription_details_text, 19);
        sViewsWithIds.put(R.id.subscription_start_date_text, 20);
        sViewsWithIds.put(com.quicktrack24.R.id.subscription_start_date_tv, 21);
        sViewsWithIds.put(R.id.subscription_expiry_text, 22);
        sViewsWithIds.put(com.quicktrack24.R.id.subscription_expiry_tv, 23);
    }
    /**
     * -1 sets every bit, so hasPendingBindings() is true until the first clear.
     */
    public long mDirtyFlags = -1;

    public VehicleDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is one more than the highest slot in sViewsWithIds, 23, so slots 0 to 23 all fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public VehicleDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: bottomLineView is slot 5, the root is slot 0
        // and the display name editor is slot 2. Each cast must match the view at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (com.ixlevio.common.widget.LocoTextInputEditText) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (com.ixlevio.common.widget.LocoButton) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
        );
        // rootLayout was stored by the base constructor from slot 0, so it is already set when its
        // tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ends construction with the flags at 2, replacing the initial -1, and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing is all this method does, since there are no variables to write into the views.
        synchronized (this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the value 2 where the other no-variable bindings use 1. hasPendingBindings()
            // only tests for non-zero, so either value marks it dirty.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int oldVal) {
        return false;
    }
}
