/*
 * Abstract data binding base that passes the binding component, root and local field count to
 * ViewDataBinding, then stores a camera and a gallery LinearLayout as final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CameraGalleryBaseBinding extends ViewDataBinding {

    public final LinearLayout cameraLayout;
    public final LinearLayout galleryLayout;

    public CameraGalleryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cameraLayout, LinearLayout galleryLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraLayout = cameraLayout;
        this.galleryLayout = galleryLayout;
    }
}
