/*
 * Stores the banner's ImageView as a final field after passing the binding component, root and
 * local field count to ViewDataBinding. A subclass supplies the view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for item_taltazo_banner: the banner image.
 */
public abstract class TaltazoBannerBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView taltazoBannerNewIv;

    public TaltazoBannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView taltazoBannerNewIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taltazoBannerNewIv = taltazoBannerNewIv;
    }

}
