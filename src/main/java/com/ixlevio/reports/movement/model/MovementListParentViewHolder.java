/*
 * Holds the views of one movement list row (a card, date, distance, duration and trip count text,
 * and an arrow image), each field filled by ButterKnife from the layout id in its annotation.
 */
package com.ixlevio.reports.movement.model;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

public class MovementListParentViewHolder {

    @BindView(com.ixlevio.R.id.card)
    public CardView cardView;

    @BindView(com.quicktrack24.R.id.date)
    public TextView date;

    @BindView(com.quicktrack24.R.id.distance)
    public TextView distance;

    @BindView(com.quicktrack24.R.id.duration)
    public TextView duration;

    @BindView(com.ixlevio.R.id.trip_count)
    public TextView tripCount;

    @BindView(com.ixlevio.R.id.arrow)
    public ImageView arrow;
}
