/*
 * Lists sort options in a RecyclerView and reports a tapped option by posting an event. The
 * constructor stores the option list and the selected id. onCreateViewHolder inflates a row and
 * builds a Holder, and onBindViewHolder passes each ActionableTab to Holder.bind, which records
 * the tab and colours the title by comparing the tab's id with selectedId. Each row's click
 * listener is attached once per Holder and reads whichever tab was bound last, so a recycled row
 * reports its current option.
 */
package com.ixlevio.landing.cardfragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.common.model.ActionableTab;

import java.util.List;

import app.di3.ComponentFactory;
import app.exception.AppException;
import app.ui.adapter.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

public class CardSortingAdapter extends BaseRecyclerAdapter<CardSortingAdapter.Holder, ActionableTab> {

    /**
     * Id of the option to highlight; nothing in this class changes it after construction.
     */
    private int selectedId;

    public CardSortingAdapter(List<ActionableTab> items, int selectedId) {
        this.items = items;
        this.selectedId = selectedId;
        ComponentFactory.getInstance()
                .getAppComponent()
                .inject(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final Holder holderCard, int position) {
        holderCard.bind(items.get(position), position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View sectionHeaderView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sorting, viewGroup, false);
        return new Holder(sectionHeaderView);
    }

    /**
     * An inner, non-static class, so bind can read the adapter's selectedId.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(com.quicktrack24.R.id.tv_title)
        TextView text;
        ActionableTab tab;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            setupItemClick();
        }

        private void setupItemClick() {
            // Posts an AppException carrying the key card_sorting_selected and the bound tab's id
            // to the default EventBus; tab is read at click time, so it reflects the latest bind.
            itemView.setOnClickListener(view -> EventBus.getDefault().post(new AppException("card_sorting_selected", tab.getId())));

        }

        public void bind(ActionableTab actionableTab, int position){
            tab = actionableTab;
            text.setText(actionableTab.getName());
            // the currently selected sort option is highlighted
            if(actionableTab.getId() == selectedId){
                text.setTextColor(itemView.getResources().getColor(R.color.topheader_blue));
            }
            else{
                text.setTextColor(itemView.getResources().getColor(R.color.listprimary_black));
            }
        }

    }
}
