/*
 * Connects an OTP entry layout to its abstract binding. The static table maps seven view ids to
 * array slots 1 to 7, and mapBindings fills an eight-slot array with the ConstraintLayout root in
 * slot 0. The constructor then passes the slots to the superclass in the order its parameters
 * expect. No fields are observed and no values are set, so the only state is the dirty flag
 * toggled by invalidateAll and executeBindings.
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
public class OtpFragmentBindingImpl extends OtpFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot mapBindings uses for that view. Slots must be unique and
        // below 8, the array size passed to mapBindings.
        sViewsWithIds.put(R.id.textView2, 1);
        sViewsWithIds.put(com.quicktrack24.R.id.number_text, 2);
        sViewsWithIds.put(R.id.change_number, 3);
        sViewsWithIds.put(R.id.et_otp, 4);
        sViewsWithIds.put(R.id.resend_sms, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(com.quicktrack24.R.id.progress_bar, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public OtpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public OtpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 (change_number)
        // is passed first and slot 1 (textView2) sixth. Swapping two TextView slots would still
        // compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.ixlevio.common.widget.PinEntryEditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.ixlevio.common.animation.indicators.LoadingIndicatorView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 holds the root, which has no entry in sViewsWithIds. Its tag is cleared, then
        // setRootTag stores this binding on root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this class sets. hasPendingBindings() reports pending work
                // until executeBindings() clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count of local fields passed to super is 0, so no observed change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings() returns false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
