/*
 * Abstract base for card-list rows that show a CardConfig, with six view fields for the card image
 * and number, the vehicle image and number, the balance and the last transaction time, which
 * NewCardListViewHolder_ViewBinding fills from a row view.
 */
package com.ixlevio.landing.cardfragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixlevio.R;
import com.ixlevio.landing.cardfragment.model.CardConfig;

import ui.holder.BaseViewHolder;

public abstract class NewCardListViewHolder extends BaseViewHolder<CardConfig> {
    @BindView(R.id.card_image)
    ImageView cardImage;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.vehicle_img)
    ImageView vehicleImage;
    @BindView(com.quicktrack24.R.id.vehicle_number)
    TextView vehicleNumber;
    @BindView(R.id.card_balance)
    TextView cardBalance;
    @BindView(R.id.last_txn_time)
    TextView lastTxnTime;

    protected NewCardListViewHolder() {
        super(null);
    }
}
