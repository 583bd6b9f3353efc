/*
 * Data binding for the price breakup block: the root, an inner LinearLayout, and three TextViews
 * for delivery charges, tag insurance fee and GST on that fee. mapBindings places the four ids in
 * slots 1 to 4, and the constructor casts each slot to its field. With no variables bound, the
 * dirty flag only records whether a rebind is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for layout_price_breakup: the delivery, insurance and GST lines.
 */
public class LayoutPriceBreakupBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here, the array size of 5 and the bindings indices in the constructor
        // must stay in step. Adding a view means updating all three.
        sViewsWithIds.put(R.id.price_breakup_cl, 1);
        sViewsWithIds.put(R.id.delivery_charges_tv, 2);
        sViewsWithIds.put(R.id.tag_insurance_fee_tv, 3);
        sViewsWithIds.put(R.id.gst_on_tag_insuance_fee_tv, 4);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout priceBreakupCl;
    @NonNull
    public final android.widget.TextView deliveryChargesTv;
    @NonNull
    public final android.widget.TextView tagInsuranceFeeTv;
    @NonNull
    public final android.widget.TextView gstOnTagInsuanceFeeTv;
    public long dirtyFlags = -1L;

    public LayoutPriceBreakupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is slot 0 for the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutPriceBreakupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The cast requires the view with id price_breakup_cl to be a LinearLayout.
        this.priceBreakupCl = (android.widget.LinearLayout) bindings[1];
        this.deliveryChargesTv = (android.widget.TextView) bindings[2];
        this.tagInsuranceFeeTv = (android.widget.TextView) bindings[3];
        this.gstOnTagInsuanceFeeTv = (android.widget.TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, after all five fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single dirty bit this binding uses; any nonzero value makes
            // hasPendingBindings return true.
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
        long dirty;
        synchronized(this) {
            dirty = dirtyFlags;
            // Reading and zeroing the flag under one lock keeps an invalidateAll on another thread
            // from being lost; no views are updated afterwards, because none is bound.
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutPriceBreakupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout by its id and returns this binding with all four
        // views already mapped.
        return DataBindingUtil.inflate(inflater, R.layout.layout_price_breakup, root, attachToRoot);
    }

    @NonNull
    public static LayoutPriceBreakupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPriceBreakupBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

}
