/*
 * Binds an app bar layout that includes a toolbar layout. The static tables tell the data binding
 * runtime that slot 1 of the view array is the included toolbar binding. The constructor takes the
 * AppBarLayout from slot 0 and the toolbar binding from slot 1. Invalidation, the pending check,
 * the lifecycle owner and execution are all passed on to that toolbar binding. A single dirty flag
 * is the only state: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

@SuppressWarnings("unchecked")
public class AppBarBindingImpl extends AppBarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(2) sizes the table for the two slots. setIncludes on slot 0, the root,
        // records one include tagged "toolbar" whose binding lands in slot 1 and is inflated from
        // R.layout.toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
            , new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ToolbarBinding toolbarBinding;

    public AppBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns a two-entry array: 0 is the
        // AppBarLayout and 1 is the toolbar binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            );
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        // Registering the toolbar as contained makes its rebind requests go through this binding.
        setContainedBinding(this.toolbarBinding);
        this.appBarLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x1L and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated before the rebind request, so that pass also finds the toolbar
        // dirty.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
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
            mDirtyFlags = 0;
        }
        // This binding sets no view values of its own; executing it only flushes the toolbar's
        // pending work.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
