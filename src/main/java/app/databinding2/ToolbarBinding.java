package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for toolbar, whose root is the Toolbar itself.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

}
