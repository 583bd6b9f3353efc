/*
 * Concrete data binding for a layout with a LinearLayout root and two LinearLayout children, found
 * by the camera and gallery ids. mapBindings fills three slots, the root at 0 and the children at
 * 1 and 2, and the constructor hands the children to CameraGalleryBaseBinding. There are no
 * variables or includes, so the dirty flags are the only state. invalidateAll() sets them to 1,
 * executeBindings() clears them to 0 and hasPendingBindings() reports non-zero, each under this
 * object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

public class CameraGalleryBinding extends CameraGalleryBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera, 1);
        sViewsWithIds.put(R.id.gallery, 2);
    }
    public final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings() is true until the first clear.
     */
    public long mDirtyFlags = -1;

    public CameraGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CameraGalleryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                // Nothing is bound, so clearing the flags is the whole effect.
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int oldVal) {
        return false;
    }
}
