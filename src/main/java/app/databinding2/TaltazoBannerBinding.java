/*
 * A card root and one image view are mapped into two slots by mapBindings, the root at 0 and the
 * image, found by id, at 1. The image goes to TaltazoBannerBaseBinding and the card is kept here.
 * The only state is the dirty-flag long, set to 1 by invalidateAll() and cleared by
 * executeBindings() under this object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for the banner layout, with one mapped image view under a card root. It has no
 * variables, so onFieldChange always returns false.
 */
public class TaltazoBannerBinding extends TaltazoBannerBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.taltazo_banner_new_iv, 1);
    }
    public final androidx.cardview.widget.CardView taltazoBannerCard;
    /**
     * -1 sets every bit, so hasPendingBindings() is true until the first clear.
     */
    public long mDirtyFlags = -1;

    public TaltazoBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A count of 2 covers slot 0 for the card and slot 1 for the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TaltazoBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
        );
        this.taltazoBannerCard = (androidx.cardview.widget.CardView) bindings[0];
        this.taltazoBannerCard.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1 in place of -1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                // Only clears the flags; no view is written.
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
