/*
 * Concrete data binding for the report-issue screen. mapBindings fills sixteen slots from tagged
 * views, the id table and the three includes, and the constructor casts them into the base fields
 * plus three local ones before invalidating everything. Setting the view model, or a change
 * reported by an include, raises bits in dirtyFlags. executeBindings takes those bits under the
 * lock, copies remarks and vehicle name into their views when needed, attaches the remarks watcher
 * on a full rebind and then runs each include. Edits to the remarks field flow back to the view
 * model through remarksWatcher.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;
import com.ixlevio.reportIssue.viewmodels.ReportIssueActivityViewModel;

public class ReportIssueActivityBindingImpl extends ReportIssueActivityBinding {

    /**
     * Size 16 matches the slot count passed to ViewDataBinding.mapBindings. Slot 0 includes the app
     * bar in slot 4 and the loader in slot 6; slot 2 includes the phone-number widget in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    /**
     * Maps view ids to slots 7 to 15. Slots 0 to 3 are not listed here; they are the views whose
     * tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"partial_appbar_layout", "view_loader"}, new int[]{4, 6}, new int[]{R.layout.partial_appbar_layout, R.layout.view_loader});
        sIncludes.setIncludes(2, new String[]{"widget_phone_number"}, new int[]{5}, new int[]{R.layout.widget_phone_number});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quicktrack24.R.id.tv_existing_issues, 7);
        sViewsWithIds.put(com.quicktrack24.R.id.rv_issues, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.tv_enter_details, 10);
        sViewsWithIds.put(R.id.tv_phone_no, 11);
        sViewsWithIds.put(R.id.tv_screenshot, 12);
        sViewsWithIds.put(R.id.ib_edit, 13);
        sViewsWithIds.put(com.quicktrack24.R.id.tv_submit, 14);
        sViewsWithIds.put(com.quicktrack24.R.id.view_inactive, 15);
    }

    /**
     * These three fields are declared only in this class, so code holding the abstract type cannot
     * reach them.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ViewLoaderBinding loaderLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout phoneNumberContainer;
    /**
     * Bits: 0x1 phone-number include changed, 0x2 app-bar include changed, 0x4 view model set, 0x8
     * full rebind. The -1 start is replaced by 0x8 in invalidateAll().
     */
    public long dirtyFlags = -1L;

    public ReportIssueActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ReportIssueActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers ids 0 and 1 in onFieldChange. The array indexes must
        // stay in step with sIncludes and sViewsWithIds.
        super(bindingComponent,
                root,
                2,
                (WidgetPhoneNumberBinding) bindings[5],
                (com.ixlevio.common.widget.LocoAppCompatEditText) bindings[3],
                (android.widget.ImageButton) bindings[13],
                (androidx.recyclerview.widget.RecyclerView) bindings[8],
                (AppBarBinding) bindings[4],
                (android.widget.TextView) bindings[10],
                (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[7],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (com.ixlevio.common.widget.LocoButton) bindings[14],
                (android.widget.TextView) bindings[1],
                (android.view.View) bindings[9],
                (android.view.View) bindings[15]);

        // Clears the plain tags on slots 3, 0, 2 and 1 after mapping.
        this.remarksEditText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loaderLayout = (ViewLoaderBinding) bindings[6];
        // The loader include is registered here rather than in the base class, which has no field
        // for it.
        setContainedBinding(this.loaderLayout);
        this.phoneNumberContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.phoneNumberContainer.setTag(null);
        this.vehicleNameText.setTag(null);

        setRootTag(root);
        // Runs after the field initializers, so remarksWatcher and dirtyFlags already exist when
        // the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 replaces any earlier bits, and each of the three includes is invalidated too, so
            // the next executeBindings rebinds the whole tree.
            dirtyFlags = 0x8L;
        }
        appBarLayout.invalidateAll();
        phoneNumberLayout.invalidateAll();
        loaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, so this returns true even when only a child binding
        // is dirty.
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }
        if (phoneNumberLayout.hasPendingBindings()) {
            return true;
        }
        if (loaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each include so that their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appBarLayout.setLifecycleOwner(lifecycleOwner);
        phoneNumberLayout.setLifecycleOwner(lifecycleOwner);
        loaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the phone-number include and 1 is the app bar; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePhoneNumberLayout((WidgetPhoneNumberBinding) object, fieldId);
            case 1 :
                return onChangeAppBarLayout((AppBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePhoneNumberLayout(WidgetPhoneNumberBinding PhoneNumberLayout, int fieldId) {
        // Sets 0x1 and returns true only for fieldId 0. No branch of executeBindings tests 0x1, so
        // a rebind caused only by this change updates no text here and just runs the includes.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAppBarLayout(AppBarBinding AppBarLayout, int fieldId) {
        // Same as the phone-number case, but with bit 0x2, which executeBindings also never tests
        // on its own.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReportIssueActivityViewModel ViewModel) {
        // Any call, even with null or with the same model, sets 0x4 and requests a rebind;
        // notifyPropertyChanged passes id 4 to property listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag = 0;
        java.lang.String viewModelVehicleName = null;
        java.lang.String viewModelRemarks = null;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a change arriving during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }

        ReportIssueActivityViewModel viewModel = mViewModel;
        // 0x4: view model changed, 0x8: full rebind
        if ((dirtyFlag & 0xcL) != 0) {
            // Example: with 0x4 set and a null model, both strings stay null, so both views are
            // given null text.
            if (viewModel != null) {
                viewModelRemarks = viewModel.getRemarks();
                viewModelVehicleName = viewModel.getVehicleName();
            }
        }

        if ((dirtyFlag & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarksEditText, viewModelRemarks);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleNameText, viewModelVehicleName);
        }
        if ((dirtyFlag & 0x8L) != 0) {
            // The first executeBindings after construction always sees 0x8 from the constructor's
            // invalidateAll. A later setViewModel alone sets only 0x4 and does not attach the
            // watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarksEditText, null, null, null, remarksWatcher);
        }
        // The includes are processed on every pass, whichever bits were set.
        ViewDataBinding.executeBindingsOn(appBarLayout);
        ViewDataBinding.executeBindingsOn(phoneNumberLayout);
        ViewDataBinding.executeBindingsOn(loaderLayout);
    }
    // Pushes edited remarks back into the view model
    public androidx.databinding.InverseBindingListener remarksWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String and copies it into whichever model is set at the
            // time of the edit; with no model, the edit is dropped.
            String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarksEditText);
            ReportIssueActivityViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setRemarks(callbackArg0);
            }
        }
    };
}
