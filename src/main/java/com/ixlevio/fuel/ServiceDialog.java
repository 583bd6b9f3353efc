/*
 * Base for service dialogs that all share one layout. onCreateDialog inflates and binds the layout
 * and wires the close icon. It then lets the subclass fill views through setupViews and the title,
 * action and show helpers. Last, it reads the two analytics arguments, copies them into
 * stateBundle, and tracks a service event when getRequestId returns non-null.
 */
package com.ixlevio.fuel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import app.analytics.AnalyticsConstants;
import app.analytics.EventTracker;
import app.dialog.BaseDialogFragment;

/**
 * A generic dialog to hold requests of different services.
 */
public abstract class ServiceDialog extends BaseDialogFragment{
    /**
     * First argument, read from the arguments bundle.
     */
    public String firstArg;
    /**
     * Second argument, read from the arguments bundle.
     */
    public String secondArg;
    /**
     * saveArguments fills this with firstArg and the request id under AnalyticsConstants keys;
     * secondArg is not put here.
     */
    public Bundle stateBundle = new Bundle();

    @Override
    public String getScreenName() {
        return null;
    }

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.sub_title_1)
    public TextView tvSubTitle1;
    @BindView(R.id.sub_title_2)
    public TextView tvSubtitle2;
    @BindView(R.id.service_image)
    public ImageView serviceImageView;
    @BindView(R.id.req_status)
    public TextView requestStatusView;
    @BindView(R.id.action_1)
    public TextView action1;
    @BindView(R.id.action_2)
    public TextView action2;
    @BindView(R.id.img_close)
    public ImageView close;
    @BindView(R.id.powered_by)
    public TextView poweredBy;
    @BindView(R.id.logo)
    public ImageView logo;
    @BindView(R.id.view3)
    public View view;

    /**
     * Returns null here, so unless a subclass overrides it, logServiceEvent tracks nothing and
     * saveArguments stores a null request id.
     */
    public String getRequestId() {
        return null;
    }

    /**
     * this set up the view of all the text and image of the dialog
     */
    public abstract void setupViews();

    /**
     * Builds the dialog from the service layout.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // A throwaway LinearLayout is passed only so the root's layout params resolve.
        // attachToRoot false leaves the view unparented for setContentView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_service_dashboard, new LinearLayout(getActivity()),false);
        ButterKnife.bind(this,view);
        // With cancelable false, back press and outside touch do not dismiss the dialog, which
        // leaves dismissal to explicit dismiss calls such as the close icon's.
        setCancelable(false);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Called after setContentView. The width matches the parent window and the height wraps
        // the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setupCloseButton();
        // setupViews runs before readArguments, so firstArg and secondArg still hold earlier
        // values (null on first creation) while a subclass sets up its views. logServiceEvent must
        // follow readArguments so the tracked event carries the arguments.
        setupViews();
        readArguments();
        logServiceEvent();
        return dialog;
    }

    /**
     * Tracks the service event when a request id is present.
     */
    public final void logServiceEvent() {
        if(getRequestId()!=null)
            EventTracker.INSTANCE.trackServiceEvent(firstArg,getRequestId(),secondArg);
    }

    public void setServiceImage(@DrawableRes int res) {
        serviceImageView.setVisibility(View.VISIBLE);
        serviceImageView.setImageResource(res);
    }

    /**
     * Called after the dialog is dismissed by the close button.
     */
    public abstract void onCloseClicked();

    public final void setupCloseButton() {
        // dismiss() runs before onCloseClicked.
        close.setOnClickListener(view -> {dismiss();onCloseClicked();});
    }

    public final void readArguments() {
        if(getArguments()!=null) {
            firstArg = getArguments().getString(AnalyticsConstants.INSTANCE.getFirstArgKey());
            secondArg = getArguments().getString(AnalyticsConstants.INSTANCE.getSecondArgKey());
        }
        // Runs even when there is no arguments bundle, storing whatever firstArg already held.
        saveArguments();
    }

    public void setTitle(String text){
        title.setVisibility(View.VISIBLE);
        title.setText(text);
    }

    public void setSubTitle1(String text){
        tvSubTitle1.setVisibility(View.VISIBLE);
        tvSubTitle1.setText(text);
    }

    public void setSubTitle2(String text){
        tvSubtitle2.setVisibility(View.VISIBLE);
        tvSubtitle2.setText(text);
    }

    /**
     * Each setter makes its view visible and replaces any earlier text or listener; none of these
     * helpers hides a view again.
     */
    public void setAction2(String text, View.OnClickListener listener) {
        action2.setVisibility(View.VISIBLE);
        action2.setText(text);
        action2.setOnClickListener(listener);
    }

    public void setAction1(String text, View.OnClickListener listener) {
        action1.setVisibility(View.VISIBLE);
        action1.setText(text);
        action1.setOnClickListener(listener);
    }

    public void setRequestStatusAction(String text, View.OnClickListener listener) {
        requestStatusView.setVisibility(View.VISIBLE);
        requestStatusView.setText(text);
        requestStatusView.setOnClickListener(listener);
    }

    public  void makeAction1AllCaps() {
        action1.setAllCaps(true);
    }

    public void showPoweredBy() {
        poweredBy.setVisibility(View.VISIBLE);
        logo.setVisibility(View.VISIBLE);
    }

    public void showDividerView() {
        view.setVisibility(View.VISIBLE);
    }

    public final void saveArguments() {
        stateBundle.putString(AnalyticsConstants.INSTANCE.getFirstArgKey(), firstArg);
        stateBundle.putString(AnalyticsConstants.INSTANCE.getRequestIdKey(), getRequestId());
    }

}
