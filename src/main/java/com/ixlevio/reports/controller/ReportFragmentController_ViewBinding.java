/*
 * Looks up the report controller's views by id in a root view and clears them again on unbind. The
 * constructor assigns each field in turn. unbind works once, and afterwards all of the
 * controller's bound view fields are null.
 */
package com.ixlevio.reports.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ixlevio.R;
import com.ixlevio.common.widget.LocoAutoCompleteTextView;
import com.ixlevio.common.widget.NonSwipableViewPager;

import butterknife.internal.Utils;

public class ReportFragmentController_ViewBinding implements Unbinder {
    public ReportFragmentController controller;

    /**
     * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent or
     * the view is of another type; the quoted field name goes into that error message.
     */
    public ReportFragmentController_ViewBinding(ReportFragmentController controller, View source) {
        this.controller = controller;
        controller.viewPager = Utils.findRequiredViewAsType(source, R.id.report_viewpager, "field 'viewPager'",
            NonSwipableViewPager.class);
        controller.tabLayout = Utils.findRequiredViewAsType(source, R.id.report_tab, "field 'tabLayout'",
            TabLayout.class);
        // The close field is taken from the cancel_button id.
        controller.close = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'close'",
            LinearLayout.class);
        controller.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'",
            FrameLayout.class);
        controller.inputEditText = Utils.findRequiredViewAsType(source, R.id.input_txt, "field 'inputEditText'",
            LocoAutoCompleteTextView.class);
        controller.swipeContainer = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.swipeContainer,
            "field 'swipeContainer'",
            LinearLayout.class);
        controller.cardView
            = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        controller.placeholder = Utils.findRequiredViewAsType(source, com.quicktrack24.R.id.placeholder,
            "field 'placeholder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The stored controller is cleared before the fields are nulled, so a second unbind throws
        // "Bindings already cleared." instead of running again.
        ReportFragmentController target = this.controller;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.controller = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.close = null;
        target.frameLayout = null;
        target.inputEditText = null;
        target.swipeContainer = null;
        target.cardView = null;
        target.placeholder = null;
    }
}
