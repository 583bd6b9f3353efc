/*
 * Shows a title-less dialog offering two choices, camera or file browsing, and reports the choice
 * as a CameraNavigationEvent on the default EventBus before closing itself. The view is inflated
 * and bound inside onCreateDialog, so the click handlers are set only after ButterKnife has filled
 * the two fields.
 */
package com.ixlevio.document.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import app.dialog.BaseDialogFragment;
import m.k.s.b.events.CameraNavigationEvent;

import org.greenrobot.eventbus.EventBus;

public class ChooseDocAddModeDialog extends BaseDialogFragment {
    @BindView(R.id.camera)
    public LinearLayout camera;
    @BindView(R.id.file_browse)
    public LinearLayout fileBrowse;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setupComponent();
        // A throwaway LinearLayout serves as parent only so the layout's root params resolve;
        // attachToRoot is false, so the view stays unattached until setContentView.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_choose_document_input,
                new LinearLayout(getActivity()), false);
        ButterKnife.bind(this, v);
        camera.setOnClickListener(clicked -> {
            EventBus.getDefault().post(new CameraNavigationEvent("open_camera"));
            // dismissAllowingStateLoss also works after the host has saved its state, where plain
            // dismiss would throw.
            dismissAllowingStateLoss();
        });
        fileBrowse.setOnClickListener(clicked -> {
            EventBus.getDefault().post(new CameraNavigationEvent("open_files"));
            dismissAllowingStateLoss();
        });
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(v);
        return dialog;
    }

    public static ChooseDocAddModeDialog newInstance() {
        return new ChooseDocAddModeDialog();
    }

    public final void setupComponent() {

    }
}
