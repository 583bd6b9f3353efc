/*
 * Data-binding class for the existing-issues screen. The public constructor maps the inflated tree
 * into an array laid out by sViewsWithIds and keeps the root and four child views as fields.
 * setViewModel stores the view model and sets a dirty bit, and executeBindings clears all bits
 * without touching any view, so the view model is held but not reflected into views here. inflate
 * and bind go through DataBindingUtil, which picks the binding class registered for the layout.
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

import com.quicktrack24.R;

/**
 * Binding for activity_existing_issues: the filters, the issue list, the loader and the create-issue link.
 */
public class ActivityExistingIssuesBinding extends app.base.databinding.ActivityExistingIssuesBinding {

    /**
     * This layout has no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and the puts below
     * fill slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_filters, 1);
        sViewsWithIds.put(R.id.rv_issues, 2);
        sViewsWithIds.put(R.id.ll_loader, 3);
        sViewsWithIds.put(R.id.tv_create_issue, 4);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout llFilters;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvIssues;
    @NonNull
    public final android.widget.LinearLayout llLoader;
    @NonNull
    public final com.ixlevio.common.widget.LocoBrandColorTextView tvCreateIssue;
    /**
     * Bit 0x1 means everything is invalid and 0x2 means the view model changed. It starts at -1,
     * with all bits set, so a binding is pending from the moment it exists.
     */
    public long dirtyFlags = -1L;

    public ActivityExistingIssuesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills 5 slots: the root plus the four ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityExistingIssuesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.llFilters = (android.widget.LinearLayout) bindings[1];
        this.rvIssues = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.llLoader = (android.widget.LinearLayout) bindings[3];
        this.tvCreateIssue = (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps bits already pending: after invalidateAll sets 0x1, this makes 0x3.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because 0x1 stands for everything.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1, counts as pending work.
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
            // Read and reset under the lock that setters use, so a bit set after this point
            // survives for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityExistingIssuesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding DataBindingUtil creates for activity_existing_issues, cast to
        // this type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_existing_issues, root, attachToRoot);
    }

    @NonNull
    public static ActivityExistingIssuesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExistingIssuesBinding bind(@NonNull View view) {
        // The view must come from activity_existing_issues for the returned binding to be of this
        // class.
        return DataBindingUtil.bind(view);
    }

}
