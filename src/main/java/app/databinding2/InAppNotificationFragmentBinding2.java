/*
 * Maps five child views of the notification layout into slots and hands them to the parent
 * binding's constructor, so the parent's fields point at this inflated tree. A single dirty flag
 * drives rebinding. Since no field is observed and executeBindings sets no view, a rebind only
 * clears that flag.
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
 * Binding for in_app_notification_fragment: the call-to-action buttons, title, image and timer of the notification.
 */
public class InAppNotificationFragmentBinding2 extends InAppNotificationFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's number is its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so the mapped views take slots 1 through 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cta1, 1);
        sViewsWithIds.put(R.id.cta2, 2);
        sViewsWithIds.put(R.id.inAppNotifTitle, 3);
        sViewsWithIds.put(R.id.inAppNotifIv, 4);
        sViewsWithIds.put(R.id.timerTv, 5);
    }

    public long dirtyFlags = -1L;

    public InAppNotificationFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InAppNotificationFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position. For example, cta2 was mapped to 2, so bindings[2] is cast
        // to LocoBrandColorTextView, and a view of another class there throws ClassCastException.
        // The null arguments fill positions that no slot supplies.
        super(bindingComponent, root, 0
            , null
            , (com.ixlevio.common.widget.LocoButton) bindings[1]
            , (com.ixlevio.common.widget.LocoBrandColorTextView) bindings[2]
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            dirtyFlags = 0;
        }
    }

}
