/*
 * Shows a captured photo full-screen, with Add and Cancel buttons that report the user's choice
 * through EventBus. newInstance stores the AttachmentFile in the arguments under "image".
 * setupController binds the views and then calls populateViews, which reads that argument back,
 * draws the bitmap upright, and shows and wires the buttons only for uploaded files. Cancel posts
 * an "image_rejected_event"; Add posts an "image_accepted_event" carrying the file and finishes
 * the host activity.
 */
package com.ixlevio.document.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import app.ui.base.LegacyBaseFragment;
import m.k.s.b.events.CameraNavigationEvent;
import app.document.file.AttachmentFile;

import org.greenrobot.eventbus.EventBus;

public class PreviewFragment extends LegacyBaseFragment implements View.OnClickListener {

    @BindView(R.id.image)
    public ImageView imageView;
    @BindView(R.id.button_add_money_ll)
    public LinearLayout accept;
    @BindView(R.id.button_add_money_tv)
    public TextView acceptTv;
    @BindView(R.id.button_cancel_tv)
    public TextView reject;
    @BindView(R.id.button_cancel_ll)
    public LinearLayout cancelButtonLayout;
    @BindView(R.id.editable_layout)
    public LinearLayout editableLayout;
    public AttachmentFile image;

    public static Fragment newInstance(AttachmentFile imagePath) {
        Fragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        // The key "image" must match the key populateViews reads.
        args.putParcelable("image", imagePath);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The search and menu-expansion hooks are left empty; onCreateView turns the options menu off
     * for this screen.
     */
    @Override
    public void initSearch(SearchView searchView) {
    }

    @Override
    public void onMenuItemActionCollapse() {
    }

    @Override
    public void onMenuItemActionExpand() {
    }

    @Override
    public void setupController(View controller) {
        super.setupController(controller);
        // The views must be bound before populateViews touches them.
        ButterKnife.bind(this, controller);
        populateViews();

    }

    @Override
    public String getScreenName() {
        return null;
    }

    public void populateViews() {
        acceptTv.setText(getString(R.string.add_caps));
        reject.setText(getString(R.string.cancel_text));
        // The fragment must have been created through newInstance, or getArguments() has no
        // "image" entry.
        image = getArguments().getParcelable("image");
        io.fotoapparat.result.BitmapPhoto rotatedImage = image.getSource();
        imageView.setImageBitmap(rotatedImage.bitmap);
        // The view is rotated back by the photo's recorded rotation. For example, rotationDegrees
        // 90 gives a view rotation of -90.
        imageView.setRotation(-rotatedImage.rotationDegrees);
        // Files that are not uploaded get a preview with no buttons and no click listeners.
        if (image.isUploaded()) {
            editableLayout.setVisibility(View.VISIBLE);
            accept.setOnClickListener(this);
            cancelButtonLayout.setOnClickListener(this);
        } else {
            editableLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Buttons are told apart by comparing view ids.
        if (view.getId() == cancelButtonLayout.getId()) {
            EventBus.getDefault().post(new CameraNavigationEvent("image_rejected_event"));
        } else if (view.getId() == accept.getId()) {
            EventBus.getDefault().post(new CameraNavigationEvent("image_accepted_event", image));
            // After accepting, the host activity is closed, and this happens only after the event
            // has been posted.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Disables the options menu before the layout is inflated through the base class.
        setHasOptionsMenu(false);
        return super.setupUI(layoutInflater, container, R.layout.fragment_image_preview);
    }
}
