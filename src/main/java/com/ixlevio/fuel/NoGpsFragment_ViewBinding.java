/*
 * Binds the placeholder LinearLayout from the fragment's view into NoGpsFragment and nulls it on
 * unbind. A second unbind throws IllegalStateException because the first call clears target.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.quicktrack24.R;

import butterknife.internal.Utils;

public class NoGpsFragment_ViewBinding implements Unbinder {
    public NoGpsFragment target;

    public NoGpsFragment_ViewBinding(NoGpsFragment target, View source) {
        this.target = target;

        target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NoGpsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeholder = null;
    }
}
