/*
 * Builds the OTP login binding from an inflated view tree. Thirteen ids map to slots 1 to 13, and
 * mapBindings returns a fourteen-entry array with the ConstraintLayout root at 0. The constructor
 * passes the slots to the superclass in its parameter order. The only state is one dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without setting any view values.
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
public class OtpLoginFragmentBindingImpl extends OtpLoginFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices read in the constructor. Adding a view needs a new
        // slot here, a larger count in mapBindings and a matching cast below.
        sViewsWithIds.put(R.id.login_box, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.linearLayout5, 3);
        sViewsWithIds.put(com.quicktrack24.R.id.number_text, 4);
        sViewsWithIds.put(R.id.change_number, 5);
        sViewsWithIds.put(R.id.et_otp, 6);
        sViewsWithIds.put(R.id.resend_sms, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(com.quicktrack24.R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.action_call, 10);
        sViewsWithIds.put(R.id.action_call_value, 11);
        sViewsWithIds.put(R.id.action_email, 12);
        sViewsWithIds.put(R.id.action_email_value, 13);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public OtpLoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public OtpLoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: R.id.et_otp is slot 6, read as bindings[6] and passed as
        // otpInput; R.id.login_box is slot 1, passed as loginBox.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (com.ixlevio.common.widget.PinEntryEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.ixlevio.common.widget.LocoProgressBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1L is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read takes the same lock as the writes in invalidateAll and executeBindings, so
            // it sees their latest value.
            if (mDirtyFlags != 0) {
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
            // Clearing the flag is the whole effect; views keep whatever values other code has
            // given them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
