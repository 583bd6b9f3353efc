/*
 * Fills CardPassbookController's progress bar, error layout and recycler view from the given root
 * view, and clears the same three fields on unbind.
 */
package com.ixlevio.cards.passbook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlevio.R;

/**
 * Binds the card passbook views of CardPassbookController and releases them in unbind.
 */
public final class CardPassbookController_ViewBinding implements Unbinder {
    private CardPassbookController target;

    public CardPassbookController_ViewBinding(CardPassbookController target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the view is missing or is of
        // another type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CardPassbookController target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.errorLayout = null;
        target.recyclerView = null;
    }
}
