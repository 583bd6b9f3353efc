/*
 * Concrete data binding for the wallet screen. mapBindings fills 28 slots: the root FrameLayout at
 * 0, two containers without id entries at 1 and 2, the bindings of two included layouts at 3 and
 * 4, and 23 views found by id at 5 to 27. The constructor passes the plain views to
 * WalletBaseBinding, then stores and registers the two include bindings. The lifecycle,
 * invalidate, pending and execute methods act on this binding first and then on each include. It
 * observes no fields, so its own dirty flags change only through invalidateAll() and
 * executeBindings(), both under this object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.common.animation.indicators.LoadingIndicatorView;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.common.widget.LocoTextInputEditText;
import com.ixlevio.common.widget.LocoTextInputLayout;

/**
 * Wallet screen binding with two included layouts and no variables of its own. onFieldChange
 * always returns false.
 */
public class WalletBinding extends WalletBaseBinding  {

    /**
     * 28 is the slot count. setIncludes(1, ...) says the view in slot 1 hosts item_button, bound
     * into slot 3. setIncludes(2, ...) says slot 2 hosts partial_ixlevio_account_detail, bound
     * into slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(28);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[]{"item_button"},
            new int[]{3},
            new int[]{R.layout.item_button});
        sIncludes.setIncludes(2, new String[]{"partial_ixlevio_account_detail"},
            new int[]{4},
            new int[]{R.layout.partial_ixlevio_account_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quicktrack24.R.id.progressLoader, 5);
        sViewsWithIds.put(com.quicktrack24.R.id.warningRl, 6);
        sViewsWithIds.put(R.id.warningIv, 7);
        sViewsWithIds.put(com.quicktrack24.R.id.warningTv, 8);
        sViewsWithIds.put(com.quicktrack24.R.id.addMoneyCl, 9);
        sViewsWithIds.put(com.quicktrack24.R.id.accountBalanceTextTv, 10);
        sViewsWithIds.put(com.quicktrack24.R.id.accountBalanceValueTv, 11);
        sViewsWithIds.put(com.quicktrack24.R.id.walletIv, 12);
        sViewsWithIds.put(com.quicktrack24.R.id.addMoneyHeadingTv, 13);
        sViewsWithIds.put(com.quicktrack24.R.id.enterAmountLayout, 14);
        sViewsWithIds.put(com.quicktrack24.R.id.amoutEt, 15);
        sViewsWithIds.put(com.quicktrack24.R.id.proceedMoneyButton, 16);
        sViewsWithIds.put(com.quicktrack24.R.id.addMoneyDividerLayout, 17);
        sViewsWithIds.put(R.id.view2, 18);
        sViewsWithIds.put(com.quicktrack24.R.id.orRl, 19);
        sViewsWithIds.put(R.id.text, 20);
        sViewsWithIds.put(R.id.form_layout, 21);
        sViewsWithIds.put(com.quicktrack24.R.id.refrence_number, 22);
        sViewsWithIds.put(com.quicktrack24.R.id.amount, 23);
        sViewsWithIds.put(R.id.transacted_date, 24);
        sViewsWithIds.put(R.id.mode, 25);
        sViewsWithIds.put(R.id.separator, 26);
        sViewsWithIds.put(R.id.view_more_link, 27);
    }
    /**
     * invalidateAll() in the constructor replaces -1 with 1.
     */
    public long mDirtyFlags = -1;
    public final ItemButtonBinding itemButtonBinding;
    public final VehicleDetailFragmentBinding partialAccountBinding;

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes receive the same owner; these fields are non-null only after the
        // constructor has assigned them.
        itemButtonBinding.setLifecycleOwner(lifecycleOwner);
        partialAccountBinding.setLifecycleOwner(lifecycleOwner);
    }

    public WalletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 28 must match the IncludedLayouts size, which is the highest slot, 27,
        // plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public WalletBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes rootFrameLayout, slot 1 transactionDetailsLayout and slot 2 formLayout;
        // the id-mapped slots follow base parameter order, not slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[17]
            , (TextView) bindings[13]
            , (LocoTextInputEditText) bindings[23]
            , (LocoTextInputEditText) bindings[15]
            , (LocoTextInputLayout) bindings[14]
            , (LinearLayout) bindings[21]
            , (FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[25]
            , (RelativeLayout) bindings[19]
            , (LocoButton) bindings[16]
            , (LoadingIndicatorView) bindings[5]
            , (LocoTextInputEditText) bindings[22]
            , (View) bindings[26]
            , (TextView) bindings[20]
            , (RelativeLayout) bindings[1]
            , (LocoTextInputEditText) bindings[24]
            , (View) bindings[18]
            , (TextView) bindings[27]
            , (ImageView) bindings[12]
            , (AppCompatImageView) bindings[7]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[8]
        );
        // The three slots without id entries have their tags cleared once mapped; the third,
        // transactionDetailsLayout, is cleared below, after the includes.
        this.formLayout.setTag(null);
        this.rootFrameLayout.setTag(null);
        // The include bindings are read after super() because the base class has no fields for
        // them. Each is passed to setContainedBinding right after it is assigned.
        this.itemButtonBinding = (ItemButtonBinding) bindings[3];
        setContainedBinding(this.itemButtonBinding);
        // Slot 4 holds the binding of the partial_ixlevio_account_detail include; another binding
        // class in that slot throws ClassCastException.
        this.partialAccountBinding = (VehicleDetailFragmentBinding) bindings[4];
        setContainedBinding(this.partialAccountBinding);
        this.transactionDetailsLayout.setTag(null);
        // setRootTag(root) and invalidateAll() come last so every field, including both includes,
        // is set first.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are reset under the lock before the includes run; this binding itself writes
        // nothing to its views.
        synchronized (this) {
                mDirtyFlags = 0L;
        }
        // Own flags are cleared first, then each include is passed to
        // ViewDataBinding.executeBindingsOn in turn.
        ViewDataBinding.executeBindingsOn(itemButtonBinding);
        ViewDataBinding.executeBindingsOn(partialAccountBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first true, so partialAccountBinding.hasPendingBindings() runs only when this binding
        // and the item button are clean.
        if (itemButtonBinding.hasPendingBindings()) {
            return true;
        }
        return partialAccountBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so any earlier bits are replaced by 1.
            mDirtyFlags = 1L;
        }
        // Both includes are reset before requestRebind() runs on this binding.
        itemButtonBinding.invalidateAll();
        partialAccountBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int oldVal) {
        // The constructor passes a local field count of 0, so this binding registers no fields of
        // its own whose changes could arrive here.
        return false;
    }
}
