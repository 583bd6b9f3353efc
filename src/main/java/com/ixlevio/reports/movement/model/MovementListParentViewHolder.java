package com.ixlevio.reports.movement.model;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

/**
 * Holds the views of one movement list row; the companion binding class fills these fields and
 * clears them again.
 */
public class MovementListParentViewHolder {

    @BindView
    public CardView cardView;

    @BindView
    public TextView date;

    @BindView
    public TextView distance;

    @BindView
    public TextView duration;

    @BindView
    public TextView tripCount;

    @BindView
    public ImageView arrow;
}
