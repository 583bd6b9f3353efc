/*
 * Butterknife binding for a SuggestionsAdapter row holder. The constructor stores the required
 * R.id.tv_title TextView in the holder, and unbind clears the holder's title and its own target.
 */
package com.ixlevio.reports.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quicktrack24.R;

import butterknife.internal.Utils;

public class SuggestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SuggestionsAdapter.ViewHolder target;


    public SuggestionsAdapter$ViewHolder_ViewBinding(SuggestionsAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    }


    @Override
    public void unbind() {
        SuggestionsAdapter.ViewHolder target = this.target;
        // Only one unbind is allowed; target is nulled right after this check.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

    }
}
