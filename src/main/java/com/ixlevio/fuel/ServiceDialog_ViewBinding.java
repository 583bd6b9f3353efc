/*
 * Copies the eleven views of the service dialog layout into ServiceDialog's fields and nulls them
 * on unbind. Because target is typed as ServiceDialog, the same binding serves every subclass,
 * since ButterKnife looks up bindings through superclasses.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ServiceDialog_ViewBinding implements Unbinder {
    public ServiceDialog target;

    public ServiceDialog_ViewBinding(ServiceDialog target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or holds another view type. A layout
        // change that drops one of these ids therefore fails when the dialog is created, not later
        // when a setter touches the view.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvSubTitle1 = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.sub_title_1, "field 'tvSubTitle1'", TextView.class);
        target.tvSubtitle2 = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.sub_title_2, "field 'tvSubtitle2'", TextView.class);
        target.serviceImageView = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.service_image, "field 'serviceImageView'", ImageView.class);
        target.requestStatusView = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.req_status, "field 'requestStatusView'", TextView.class);
        target.action1 = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.action_1, "field 'action1'", TextView.class);
        target.action2 = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.action_2, "field 'action2'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.img_close, "field 'close'", ImageView.class);
        target.poweredBy = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.powered_by, "field 'poweredBy'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, com.ixlevio.R.id.logo, "field 'logo'", ImageView.class);
        // Uses findRequiredView with no type check, because the field is a plain View that only
        // has its visibility changed.
        target.view = Utils.findRequiredView(source, com.ixlevio.R.id.view3, "field 'view'");
    }

    @Override
    public void unbind() {
        ServiceDialog target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvSubTitle1 = null;
        target.tvSubtitle2 = null;
        target.serviceImageView = null;
        target.requestStatusView = null;
        target.action1 = null;
        target.action2 = null;
        target.close = null;
        target.poweredBy = null;
        target.logo = null;
        target.view = null;
    }
}
