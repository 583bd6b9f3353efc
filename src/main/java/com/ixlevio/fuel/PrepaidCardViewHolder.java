/*
 * Renders one prepaid card row: card number, balance, linked vehicle number and last-use time,
 * shown grey when the card is blocked and black otherwise. bindItem builds each shown value from
 * the PrepaidCard and VehicleManager, then stores the card. The click listener set in setupViews
 * uses that stored card to post an OpenCardDetailEvent carrying its unique id.
 */
package com.ixlevio.fuel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.ixlevio.R;

import java.util.Date;

import app.di3.ComponentFactory;
import app.dateformat.DateFormats;
import ui.holder.BaseViewHolder;
import app.util.AmountFormatter;
import app.util.DateUtils;
import app.vehicle.manager.VehicleManager;
import m.app.core.event.card.OpenCardDetailEvent;
import app.taltazo.certificate.PrepaidCard;
import app.vehicle.tabs.VehicleInfo;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

public class PrepaidCardViewHolder extends BaseViewHolder<PrepaidCard> {

    /**
     * Holds the last card passed to bindItem. The click listener reads it at click time, so it
     * follows the holder as it is recycled.
     */
    public PrepaidCard prepaidCard;
    @BindView(R.id.card_image)
    public ImageView cardImage;
    @BindView(R.id.card_number)
    public TextView cardNumber;
    @BindView(R.id.vehicle_img)
    public ImageView vehicleImage;
    @BindView(com.quicktrack24.R.id.vehicle_number)
    public TextView vehicleNumber;
    @BindView(R.id.card_balance)
    public TextView cardBalance;
    @BindView(R.id.last_txn_time)
    public TextView lastTxnTime;
    @BindView(R.id.card_state)
    public TextView cardState;
    @BindView(R.id.group_card_balance)
    public Group groupCardBalance;
    public RequestOptions itemDetails;

    public PrepaidCardViewHolder(View itemView, boolean isEnterprise) {
        super(itemView);
        ComponentFactory.getInstance().getComponent().inject(this);
    }

    /**
     * Sets the vehicle icon, the card icon and all three text colours together. bindItem later
     * overrides the vehicle icon and may override the vehicle number colour.
     */
    public final void applyGreyTheme() {
        vehicleImage.setImageResource(R.drawable.ic_truck_icon_grey);
        cardImage.setImageResource(R.drawable.ic_prepaid_grey);
        vehicleNumber.setTextColor(vehicleNumber.getResources().getColor(R.color.smalltext_lightgrey));
        cardNumber.setTextColor(cardNumber.getResources().getColor(R.color.smalltext_lightgrey));
        cardBalance.setTextColor(cardNumber.getResources().getColor(R.color.smalltext_lightgrey));
    }

    public final void applyBlackTheme() {
        vehicleImage.setImageResource(R.drawable.ic_truck_icon_black);
        cardImage.setImageResource(R.drawable.ic_prepaid_black);
        vehicleNumber.setTextColor(vehicleNumber.getResources().getColor(R.color.listprimary_black));
        cardNumber.setTextColor(cardNumber.getResources().getColor(R.color.listprimary_black));
        cardBalance.setTextColor(cardNumber.getResources().getColor(R.color.listprimary_black));
    }

    @Override
    public void bindItem(final PrepaidCard item) {
        final Double cardBalanceAmount;
        Long vehicleId;
        VehicleInfo vehicleItemInfo;
        String vehicleNumberText, timeTxn;
        boolean isBlocked;
        final Context context = itemView.getContext();

        cardBalanceAmount = item.getBalance();
        isBlocked = item.isBlocked();
        // A null id, or an id that VehicleManager does not resolve, falls back to the no_vehicle
        // string.
        vehicleId = item.getVehicleIdList();
        if (vehicleId != null)
            vehicleItemInfo = VehicleManager.getInstance().getItemFromId(vehicleId);
        else
            vehicleItemInfo = null;
        if (vehicleItemInfo != null)
            vehicleNumberText = vehicleItemInfo.getVehicleNumber();
        else
            vehicleNumberText = context.getString(R.string.no_vehicle);
        // A positive timestamp counts as a transaction: lastTxnTime gets the label, a space, the
        // short time, a line break and the day-ordinal date, and the balance group shows. Zero or
        // a negative value hides the balance and shows the no-transactions state instead.
        if (item.getLastTxnTs() > 0) {
            timeTxn = context.getString(R.string.last_used) + " " + DateFormats.formatTimeShort().format(new Date(item.getLastTxnTs())) + "\n" + DateUtils.formatDayOrdinalMonthYear(item.getLastTxnTs());
            groupCardBalance.setVisibility(View.VISIBLE);
            cardState.setVisibility(View.GONE);
        } else {
            timeTxn = "";
            groupCardBalance.setVisibility(View.GONE);
            cardState.setVisibility(View.VISIBLE);
            cardState.setText(R.string.no_txns);
            cardState.setTextColor(context.getResources().getColor(R.color.listprimary_black));
        }
        // Runs after the transaction branch so that a blocked card always shows the red blocked
        // text. For example, a blocked card with lastTxnTs 0 ends with the balance hidden and
        // cardState showing the blocked text instead of no-transactions.
        if (isBlocked) {
            applyGreyTheme();
            cardState.setVisibility(View.VISIBLE);
            cardState.setText(R.string.blocked_text);
            cardState.setTextColor(context.getResources().getColor(R.color.cherry_red));
        } else {
            applyBlackTheme();
        }
        int imgId = isBlocked ? R.drawable.ic_truck_icon_grey : R.drawable.ic_truck_icon_black;
        // A card with no vehicle id always gets the grey truck and a grey vehicle number, even
        // when not blocked, overriding what applyBlackTheme set.
        if (vehicleId == null) {
            imgId = R.drawable.ic_truck_icon_grey;
            vehicleNumber.setTextColor(vehicleNumber.getResources().getColor(R.color.smalltext_lightgrey));
        }

        vehicleImage.setImageResource(imgId);
        cardNumber.setText(item.getCardNumber());
        vehicleNumber.setText(vehicleNumberText);
        // The balance text is the rupee_s_str format string with the AmountFormatter output as its
        // argument.
        cardBalance.setText(String.format(context.getString(R.string.rupee_s_str), AmountFormatter.format(cardBalanceAmount)));
        lastTxnTime.setVisibility(View.VISIBLE);
        lastTxnTime.setText(timeTxn);
        prepaidCard = item;
    }

    @Override
    public void setupViews() {
        itemView.setOnClickListener(view -> EventBus.getDefault().post(new OpenCardDetailEvent("open_card_detail_fragment", prepaidCard.getUniqueId())));
    }
}
