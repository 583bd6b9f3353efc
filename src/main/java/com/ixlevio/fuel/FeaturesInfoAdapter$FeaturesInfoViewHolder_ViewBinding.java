/*
 * Copies the three feature-row views out of an inflated item layout into the holder's public
 * fields, and clears them again in unbind. The constructor looks up each id once. unbind nulls the
 * same three fields and can run only once per binding.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlevio.R;

import butterknife.internal.Utils;

public class FeaturesInfoAdapter$FeaturesInfoViewHolder_ViewBinding implements Unbinder {
    public FeaturesInfoAdapter.FeaturesInfoViewHolder target;

    public FeaturesInfoAdapter$FeaturesInfoViewHolder_ViewBinding(FeaturesInfoAdapter.FeaturesInfoViewHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not the
        // named class, so a row layout without any of these ids fails here, at bind time.
        target.featureName = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'featureName'", TextView.class);
        target.imgIxlevioAvailable = Utils.findRequiredViewAsType(source, R.id.img_ixlevio_available, "field 'imgIxlevioAvailable'", ImageView.class);
        target.imgOthersAvailable = Utils.findRequiredViewAsType(source, R.id.img_others_available, "field 'imgOthersAvailable'", ImageView.class);
    }

    @Override
    public void unbind() {
        FeaturesInfoAdapter.FeaturesInfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.featureName = null;
        target.imgIxlevioAvailable = null;
        target.imgOthersAvailable = null;
    }
}
