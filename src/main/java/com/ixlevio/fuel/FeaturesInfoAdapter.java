/*
 * Shows a list of FeatureInfo rows, each with a feature name and two availability icons.
 * onCreateViewHolder inflates one row layout, and the holder's constructor binds its views through
 * ButterKnife. onBindViewHolder then passes the item at the row's position to bindItem, which
 * fills the text and both images.
 */
package com.ixlevio.fuel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import m.app.model.FeatureInfo;

public class FeaturesInfoAdapter extends BaseRecyclerAdapter<FeaturesInfoAdapter.FeaturesInfoViewHolder, FeatureInfo> {

    public FeaturesInfoAdapter(List<FeatureInfo> items) {
        // Stores the caller's list reference in the base class field, and onBindViewHolder reads
        // its rows from that same reference.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(FeaturesInfoViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    public FeaturesInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params resolve against it.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gps_table_info, parent, false);
        return new FeaturesInfoViewHolder(view);
    }

    public class FeaturesInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_feature) public TextView featureName;
        @BindView(R.id.img_ixlevio_available) public ImageView imgIxlevioAvailable;
        @BindView(R.id.img_others_available) public ImageView imgOthersAvailable;

        public FeaturesInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(FeatureInfo item) {
            featureName.setText(item.getFeatureName());
            // Both icon getters must return drawable resource ids, because setImageResource takes
            // the id directly.
            imgIxlevioAvailable.setImageResource(item.getOwnAvailabilityIcon());
            imgOthersAvailable.setImageResource(item.getOthersAvailabilityIcon());
        }
    }
}
