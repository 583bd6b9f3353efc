package app.requestform;

import com.ixlevio.R;
import com.ixlevio.fuel.ServiceDialog;

import vehicle.form.model.FormResponseEvent;

import org.greenrobot.eventbus.EventBus;

public class RequestFormDialog extends ServiceDialog {


    /**
     * No arguments are set here; all text and the image are applied in setupViews.
     */
    public static RequestFormDialog newInstance() {
        RequestFormDialog dialog = new RequestFormDialog();
        return dialog;
    }

    @Override
    public void setupViews() {
        setTitle(getString(R.string.request_dialog_title));
        setSubTitle1(getString(R.string.request_dialog_sub_title1));
        setSubTitle2(getString(R.string.request_dialog_sub_title2));
        setServiceImage(R.drawable.ic_tick_mark_green);

    }

    /**
     * The dialog is closed first. Then a FormResponseEvent tagged "on_req_form_dialog_dismiss"
     * with an empty second value is passed to EventBus.getDefault().post.
     */
    @Override
    public void onCloseClicked() {
        closeDialog();
        EventBus.getDefault().post(new FormResponseEvent("on_req_form_dialog_dismiss", ""));
    }
}
