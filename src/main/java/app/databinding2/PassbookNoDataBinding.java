/*
 * Holds the views of a passbook empty-state layout, a LinearLayout with an image and text lines,
 * for a data-binding subclass to fill.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixlevio.common.widget.LocoTextView;

public abstract class PassbookNoDataBinding extends ViewDataBinding {
    public final LocoTextView descriptionText;
    public final ImageView imageView;
    public final LinearLayout rootLayout;
    public final LocoTextView titleText;
    /** The main line of the empty state (passbook_no_data_main_line_tv). */
    public final LocoTextView passbookNoDataMainLineTv;

    /**
     * The parameter order differs from the field declaration order; callers must pass root, title,
     * image, then description.
     */
    public PassbookNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, LocoTextView titleText, ImageView imageView, LocoTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.imageView = imageView;
        this.descriptionText = descriptionText;
        // The same view object is stored twice, so descriptionText and passbookNoDataMainLineTv
        // always refer to one view.
        this.passbookNoDataMainLineTv = descriptionText;
    }
}
