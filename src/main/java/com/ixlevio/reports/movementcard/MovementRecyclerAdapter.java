/*
 * Shows report cards as a grid of summary tiles and turns taps into requests to open the full
 * report. The adapter keeps the card list and a vehicle id. Each holder inflates item_mi_card,
 * binds its views with ButterKnife, and on bind picks a title, value, hint and period text by card
 * type. A tap logs analytics with the category from getCardCategory, stamps the current vehicle id
 * onto the tapped card, and posts an event carrying that card on the default EventBus.
 */
package com.ixlevio.reports.movementcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.reports.model.ReportCardData;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import app.analytics.AnalyticsConstants;
import app.analytics.AnalyticsEvents;
import app.util.AmountFormatter;
import app.history.error.PassbookResultEvent;
import app.core.tracking.events.cards.CardEventTracker;

import org.greenrobot.eventbus.EventBus;

public class MovementRecyclerAdapter extends BaseRecyclerAdapter<MovementRecyclerAdapter.MovementRecyclerAdapterHolder, ReportCardData> {
    public Context context;
    public Long vehicleId;

    /**
     * The given list is stored as items itself, so the list passed in is what onBindViewHolder and
     * getItemCount read.
     */
    public MovementRecyclerAdapter(Context context, List<ReportCardData> list, Long vehicleId) {
        this.context = context;
        this.items = list;
        this.vehicleId = vehicleId;
    }

    @Override
    public MovementRecyclerAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent is still
        // passed so the layout's size attributes apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mi_card, parent, false);
        return new MovementRecyclerAdapterHolder(view);
    }

    /**
     * The id is read only when a card is tapped, so a change applies to the next tap on any
     * visible row without rebinding.
     */
    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public void onBindViewHolder(MovementRecyclerAdapterHolder holder, int position) {
        // The click listener, set once in the holder's constructor, acts on whichever card this
        // call stores.
        holder.bindData(items.get(position));
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }


    // Movement cards (0 to 3) and sensor cards (4 to 10) belong to different analytics categories
    public final String getCardCategory(final ReportCardData cardData) {
        int cardType = cardData.getCardType();
        switch (cardType) {
            case ReportCardData.SPEED_DISTANCE_REPORT:
            case ReportCardData.HOURLY_REPORT:
            case ReportCardData.STOPPAGE_REPORT:
            case ReportCardData.TRIP_REPORT:
                return AnalyticsConstants.EntityTypes.getMovementCategory();
            case ReportCardData.FUEL_REPORT:
            case ReportCardData.IGNITION_REPORT:
            case ReportCardData.TEMPERATURE_REPORT:
            case ReportCardData.COMPRESSOR_REPORT:
            case ReportCardData.AC_REPORT:
            case ReportCardData.DOOR_REPORT:
            case ReportCardData.DRUM_REPORT:
                return AnalyticsConstants.EntityTypes.getSensorCategory();

        }
        // Any type not listed above, such as OBD_FUEL_REPORT, gets null, and trackCardClick then
        // receives that null.
        return null;
    }

    /**
     * The holder is non-static so that bindData and the click listener can use the adapter's
     * context, vehicleId and getCardCategory.
     */
    public class MovementRecyclerAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(com.ixlevio.R.id.card_view)
        public CardView cardView;
        @BindView(R.id.title)
        public TextView title;
        @BindView(com.ixlevio.R.id.title_value)
        public TextView titleValue;
        @BindView(com.ixlevio.R.id.hint_value)
        public TextView hintValue;
        @BindView(com.quicktrack24.R.id.duration)
        public TextView duration;


        /**
         * Holds the card last bound to this row and stays null until bindData runs.
         */
        public ReportCardData cardData;

        public MovementRecyclerAdapterHolder(View itemView) {
            super(itemView);
            // Binding has to come before bindClickListener because the listener is attached to
            // cardView, which is null until bound.
            ButterKnife.bind(this, itemView);
            bindClickListener();
        }

        public final void bindClickListener() {
            // The lambda reads cardData and title when tapped, not when attached, so a recycled
            // row reports the card it currently shows.
            cardView.setOnClickListener(view -> {
                CardEventTracker.INSTANCE.trackCardClick(getCardCategory(cardData), title.getText().toString());
                AnalyticsEvents.logReportCardOpened(cardData);
                // This writes into the card object that the adapter's list also holds, so the id
                // stays on that card after the tap.
                cardData.setVehicleId(vehicleId);
                EventBus.getDefault().post(new PassbookResultEvent("open_vehicle_report_activity", cardData));
            });
        }

        /**
         * All four texts start empty and are always written at the end, so a type with no case, or
         * a missing value, clears what a recycled row showed before.
         */
        public void bindData(ReportCardData cardData) {
            this.cardData = cardData;
            String title = "";
            String titleValue = "";
            String hintValue = "";
            String duration = "";
            int cardType = cardData.getCardType();
            switch (cardType) {
                case ReportCardData.HOURLY_REPORT:
                    title = context.getString(R.string.hourly_caps);
                    // Distance and max speed are needed together, and if either is missing the
                    // card shows its title and period with a blank value and hint.
                    if (cardData.getReportCardInnerData() != null
                            && cardData.getReportCardInnerData().getDistanceWithUnit() != null
                            && cardData.getReportCardInnerData().getMaxSpeedWithUnit() != null) {
                        titleValue = cardData.getReportCardInnerData().getDistanceWithUnit()
                                .getValueWithUnit();
                        // The max speed text is passed as the single argument of the
                        // max_speed_running format string.
                        hintValue = String.format(context.getString(R.string.max_speed_running), cardData
                                .getReportCardInnerData().getMaxSpeedWithUnit().getValueWithUnit());
                    }
                    duration = context.getString(R.string.in_last_one);
                    break;

                case ReportCardData.SPEED_DISTANCE_REPORT:
                    title = context.getString(R.string.avg_speed_running);
                    // Without an average speed the value stays blank, while the title and period
                    // still show.
                    if (cardData.getReportCardInnerData() != null
                            && cardData.getReportCardInnerData().getAvgSpeedWithUnit() != null) {
                        titleValue = cardData.getReportCardInnerData().getAvgSpeedWithUnit()
                                .getValueWithUnit();
                    }
                    duration = context.getString(R.string.in_last_thirty);
                    break;

                case ReportCardData.STOPPAGE_REPORT:
                    title = context.getString(R.string.stoppage_caps);
                    // The stoppage count is formatted as a decimal and followed by the text of the
                    // hours resource.
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData().getStoppages()
                            .doubleValue()) + context.getString(R.string.hours);
                    duration = context.getString(R.string.in_last_24);
                    break;

                case ReportCardData.TRIP_REPORT:
                    title = context.getString(R.string.movement_caps);
                    // Trips are formatted as a whole number taken through intValue.
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData()
                            .getTrips().intValue());
                    duration = context.getString(R.string.in_last_seven);
                    break;

                case ReportCardData.FUEL_REPORT:
                    title = context.getString(R.string.fuel_caps);
                    // Fuel appears as a percentage because a space and a percent sign are appended
                    // to the formatted number.
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData().getFuel()
                            .doubleValue()) + " %";
                    duration = context.getString(R.string.today);
                    break;

                case ReportCardData.IGNITION_REPORT:
                    title = context.getString(R.string.iginition_caps);
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData().getIgnition()
                            .doubleValue()) + context.getString(R.string.hours);
                    duration = context.getString(R.string.in_last_7);
                    break;

                case ReportCardData.TEMPERATURE_REPORT:
                    title = context.getString(R.string.temp_caps);
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData().getTemperature()
                            .doubleValue()) + "\u00B0" + "C";
                    duration = context.getString(R.string.today);
                    break;

                case ReportCardData.COMPRESSOR_REPORT:
                    title = context.getString(R.string.compressor_caps);
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData()
                            .getCompressor().doubleValue()) + context.getString(R.string.hours);
                    duration = context.getString(R.string.in_last_seven);
                    break;

                case ReportCardData.AC_REPORT:
                    title = context.getString(R.string.ac_caps);
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData().getAc()
                            .doubleValue()) + context.getString(R.string.hours);
                    duration = context.getString(R.string.in_last_7);
                    break;

                case ReportCardData.DOOR_REPORT:
                    title = context.getString(R.string.door_caps);
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData().getDoor()
                            .doubleValue()) + context.getString(R.string.hours);
                    duration = context.getString(R.string.in_last_7);
                    break;

                case ReportCardData.DRUM_REPORT:
                    title = context.getString(R.string.drum_caps);
                    titleValue = AmountFormatter.format(cardData.getReportCardInnerData().getDrum()
                            .doubleValue()) + context.getString(R.string.hours);
                    duration = context.getString(R.string.in_last_7);
                    break;
                case ReportCardData.OBD_FUEL_REPORT:
                    title = context.getString(R.string.obd_fuel_logs).toUpperCase();
                    // An empty percentage string is treated like a missing one and shows the
                    // no-data text instead of a bare percent.
                    if (cardData.getReportCardInnerData() != null && cardData.getReportCardInnerData().
                            getObdFuelPercentage() != null &&
                            !cardData.getReportCardInnerData().
                                    getObdFuelPercentage().isEmpty()) {
                        titleValue = String.format(context.getString(R.string.str_s_percent), cardData
                                .getReportCardInnerData().getObdFuelPercentage());
                    } else {
                        titleValue = context.getString(R.string.hyphen_no_data);
                    }
                    duration = context.getString(R.string.current_fuel_level);
                    break;
            }
            // All four views are set on every bind, including the empty strings, so no text from a
            // previous card survives recycling.
            this.title.setText(title);
            this.titleValue.setText(titleValue);
            this.hintValue.setText(hintValue);
            this.duration.setText(duration);
        }
    }
}
