/*
 * Collects a new document category name in a non-cancelable dialog. On add, it posts a
 * "send_category_add_request" DocumentException carrying that name on the default EventBus, which
 * DocumentFragmentController turns into a repository request. onCreateView binds the views and
 * sets the listeners, and onResume opens the keyboard after a delay and sizes the window. Cancel
 * only closes the dialog; an empty name shows a toast and keeps it open.
 */
package com.ixlevio.document.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.common.widget.LocoTextInputEditText;

import app.di3.ComponentFactory;
import app.dialog.BaseDialogFragment;
import app.util.KeyboardUtils;
import app.util.ToastUtils;
import app.document.exception.DocumentException;

import org.greenrobot.eventbus.EventBus;

public class DocumentCategoryDialog extends BaseDialogFragment {

    @BindView(R.id.category_name)
    public LocoTextInputEditText categoryName;
    @BindView(R.id.button_cancel_tv)
    public TextView cancelButtonTv;
    @BindView(R.id.button_cancel_ll)
    public LinearLayout cancelButtonLayout;
    @BindView(R.id.button_add_money_tv)
    public TextView addMoneyButtonTv;
    @BindView(R.id.button_add_money_ll)
    public LinearLayout addMoneyButtonLL;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_category, container, false);
        // The title feature has to be requested before the dialog's content is shown, so it is
        // done while the view is built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling off, back presses and outside touches do not close the dialog; only the
        // two buttons do.
        setCancelable(false);
        // Binding comes first because every later line here uses the bound fields.
        ButterKnife.bind(this, view);
        ComponentFactory.getInstance().getComponent().inject(this);
        setAddButtonText();
        cancelButtonLayout.setOnClickListener(clickListener);
        addMoneyButtonLL.setOnClickListener(clickListener);
        KeyboardUtils.focusAndShowKeyboard(getActivity(), categoryName);
        return view;
    }

    public final void setAddButtonText() {
        addMoneyButtonTv.setText(getString(R.string.add_caps));
    }

    /**
     * One listener serves both buttons and tells them apart by view id. The ids are read at click
     * time, after binding has set the fields.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == cancelButtonLayout.getId()) {
                dismiss();
            } else if (view.getId() == addMoneyButtonLL.getId()) {
                if (isNameFilled()) {
                    sendCategoryAddRequest(view);
                    // The request is posted before the dialog closes, so the name is read while
                    // the view is still present.
                    dismissAllowingStateLoss();
                } else {
                    ToastUtils.showToastResource(R.string.fill_both_field);
                }
            }
        }
    };

    /**
     * function to send category add request.
     */
    public final void sendCategoryAddRequest(View view) {
        if (view.getId() == addMoneyButtonLL.getId()) {
            EventBus.getDefault().post(new DocumentException("send_category_add_request", categoryName.getText().toString()));
        }
    }

    /**
     * checks whether category name is filled.
     */
    public final boolean isNameFilled() {
        // Only an empty field fails; any other text, including spaces alone, counts as filled.
        return !"".contentEquals(categoryName.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * for displaying keyboard, 300 ms delay
         **/
        categoryName.postDelayed(() -> {
            ((InputMethodManager) categoryName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(categoryName, 0);
        }, 300);
        if (getDialog() != null && getDialog().getWindow() != null) {
            int deviceHeight = getResources().getDisplayMetrics().heightPixels;
            // Integer math multiplies first, so a 1920 px screen gives 1920 * 3 / 10 = 576 px of
            // height, while the width fills the screen.
            int dialogHeight = deviceHeight * 3 / 10;
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setLayout(width, dialogHeight);
        }
    }

    public static DocumentCategoryDialog newInstance() {
        DocumentCategoryDialog documentCategoryDialog = new DocumentCategoryDialog();
        Bundle args = new Bundle();
        // The arguments bundle carries no values.
        documentCategoryDialog.setArguments(args);
        return documentCategoryDialog;
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
