/*
 * Shows a cancellable dialog with no title bar that lists the sort options in a vertical
 * RecyclerView under a sort-by heading. onCreateDialog injects dependencies, inflates and binds
 * the layout, and builds the Dialog. It then reads the selected position from the arguments and
 * only after that calls setupAdapter, which needs both the bound views and that position. The
 * adapter highlights the option whose id equals position. A chosen option is reported by the
 * adapter's rows through the event bus, not by this dialog.
 */
package com.ixlevio.landing.cardfragment.controller;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.landing.cardfragment.adapter.CardSortingAdapter;

import app.di3.ComponentFactory;
import app.dialog.BaseDialogFragment;
import app.tabs.builder.ActionableTabFactory;

public class CardSortingDialog extends BaseDialogFragment {
    private CardSortingAdapter adapter;
    @BindView(com.quicktrack24.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(butterknife.R.id.title)
    TextView title;
    private int position;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        setupComponent();
        // A throwaway LinearLayout serves as the parent only so the inflated root gets layout
        // params; attachToRoot is false, so the view is not added to it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sorting, new LinearLayout(getActivity()), false);
        ButterKnife.bind(this, view);
        this.setCancelable(true);
        Dialog dialog = new Dialog(getActivity());
        // The title feature has to be requested before setContentView below.
        dialog.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.setContentView(view);
        // The fragment must have arguments; Bundle.getInt returns 0 when the key is missing, which
        // would highlight the option with id 0.
        position = getArguments().getInt("position");
        int type = getArguments().getInt("type");
        setupAdapter();
        return dialog;

    }

    @Override
    public String getScreenName() {
        return null;
    }

    private void setupAdapter() {
        title.setText(getString(R.string.sort_by_caps));
        // The adapter is built once per fragment instance. Later calls hand it to the new list.
        if(adapter == null) {
            adapter = new CardSortingAdapter(ActionableTabFactory.getSortTabs(requireContext()), position);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setupComponent() {
        ComponentFactory.getInstance()
                .getAppComponent()
                .inject(this);
    }
}
