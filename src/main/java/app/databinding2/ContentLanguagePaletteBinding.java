/*
 * Exposes the root LinearLayout and the language RecyclerView of content_language_palette through
 * the data-binding base class, with no variables to bind. mapBindings fills a two-slot array from
 * the root, using sViewsWithIds to place the list. The constructor copies both slots into fields
 * and then sets up the root tag and dirty mask.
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
 * Binding for content_language_palette, the language chooser of the sign-in screen.
 */
public class ContentLanguagePaletteBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the mapped array goes to language_rv. Slot 0 holds the root, so the array size
        // passed below is 2.
        sViewsWithIds.put(R.id.language_rv, 1);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView languageRv;
    public long dirtyFlags = -1L;

    public ContentLanguagePaletteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the one id registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContentLanguagePaletteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.languageRv = (androidx.recyclerview.widget.RecyclerView) bindings[1];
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
        // Swaps the mask to zero under the lock, so a request arriving during this call sets a
        // fresh bit instead of being lost.
        long dirty;
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static ContentLanguagePaletteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.content_language_palette, root, attachToRoot);
    }

    @NonNull
    public static ContentLanguagePaletteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentLanguagePaletteBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

}
