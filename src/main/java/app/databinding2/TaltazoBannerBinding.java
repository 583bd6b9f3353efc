package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.R;

/**
 * Binding for the banner layout, with one mapped image view under a card root. It has no
 * variables, so b(int, Object, int) always returns false.
 */
public class TaltazoBannerBinding extends TaltazoBannerBaseBinding  {

    public static final ViewDataBinding.j_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.taltazo_banner_new_iv, 1);
    }
    public final androidx.cardview.widget.CardView taltazoBannerCard;
    /**
     * -1 sets every bit, so h() is true until the first clear.
     */
    public long mDirtyFlags = -1;

    public TaltazoBannerBinding(k.l.f bindingComponent, View root) {
        // Size 2 covers the root card in slot 0 and the image view in slot 1.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TaltazoBannerBinding(k.l.f bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
        );
        this.taltazoBannerCard = (androidx.cardview.widget.CardView) bindings[0];
        this.taltazoBannerCard.setTag(null);
        a(root);
        i();
    }

    @Override
    public void b() {
        synchronized (this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean h() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void i() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        j();
    }

    @Override
    public boolean b(int variableId, Object variable, int oldVal) {
        return false;
    }
}
