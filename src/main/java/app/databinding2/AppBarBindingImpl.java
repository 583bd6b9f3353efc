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
    public static final ViewDataBinding.j_2 sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 2 matches the slot count in the first constructor: slot 0 is the AppBarLayout and
        // slot 1 is the included toolbar.
        sIncludes = new ViewDataBinding.j_2(2);
        // The tag "toolbar" goes to slot 1 with R.layout.toolbar. The three arrays must stay the
        // same length. No view is looked up by id, so sViewsWithIds is null.
        sIncludes.a(0
            , new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ToolbarBinding toolbarBinding;

    public AppBarBindingImpl(@Nullable k.l.f bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppBarBindingImpl(k.l.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            );
        this.toolbarBinding = (ToolbarBinding) bindings[1];
        a(this.toolbarBinding);
        this.appBarLayout.setTag(null);
        a(root);
        i();
    }

    @Override
    public void a(@Nullable k.q.q_2 lifecycleOwner) {
        super.a(lifecycleOwner);
        // The same lifecycle owner is also passed to the nested toolbar binding.
        toolbarBinding.a(lifecycleOwner);
    }

    @Override
    public void i() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested binding is reset as well, so the two stay in step.
        toolbarBinding.i();
        j();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar binding counts as pending work for this binding too.
        if (toolbarBinding.h()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean b(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.d(toolbarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
