/*
 * Shows a list of reminders in a RecyclerView, one row per Reminder. Each row gets an icon, a
 * title and a formatted date that depend on the reminder's type. Tapping a row opens a read-only
 * dialog chosen by type, using the adapter's FragmentManager. Tapping the delete control posts a
 * "delete_reminder" event on the default EventBus with the reminder's id, and a subscriber
 * elsewhere does the deletion. The holder is an inner class, so its listeners and bind read the
 * adapter's fragmentManager and context fields.
 */
package com.ixlevio.reminder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.bus.event.DataEvent;
import app.ui.adapter.BaseRecyclerAdapter;
import app.analytics.AnalyticsEvents;
import app.dateformat.DateFormats;
import app.di3.ComponentFactory;
import app.data.manager.PermissionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevio.R;
import com.ixlevio.reminder.dialog.ExpiryReminderDialog;
import com.ixlevio.reminder.dialog.OtherReminderDialog;
import com.ixlevio.reminder.dialog.ServiceReminderDialog;
import com.ixlevio.reminder.model.Reminder;
import com.ixlevio.reminder.service.ReminderHttpService;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReminderFragmentAdapter extends BaseRecyclerAdapter<ReminderFragmentAdapter.ReminderFragmentAdapterViewHolder, Reminder> {
    public FragmentManager fragmentManager;
    /**
     * Read by every bind call for strings, drawables and resources, but never assigned in this
     * class. It must be non-null before the first row is bound.
     */
    public Context context;
    public ReminderHttpService reminderHttpService;

    public ReminderFragmentAdapter(List<Reminder> items, FragmentManager fm) {
        this.fragmentManager = fm;
        // Runs the component's inject on this adapter before the list is stored.
        ComponentFactory.getInstance().getComponent().inject(this);
        this.items = items;
    }

    @Override
    public void setItems(List<Reminder> items) {
        this.items = items;
        ReminderFragmentAdapter.this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ReminderFragmentAdapterViewHolder holder, int position) {
       holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public ReminderFragmentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View eventView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reminder_list, parent, false);
        return new ReminderFragmentAdapterViewHolder(eventView);
    }


    /**
     * Non-static so the listeners can reach the adapter's fragmentManager. Listeners are set once
     * per holder, and bind only swaps the reminder they act on.
     */
    public class ReminderFragmentAdapterViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.reminder_icon)
        public ImageView reminderIconView;
        @BindView(R.id.reminder_title)
        public TextView reminderTitle;
        @BindView(R.id.reminder_expiry)
        public TextView reminderExpiry;
        @BindView(R.id.delete_icon)
        public LinearLayout deleteIcon;
        @BindView(R.id.body)
        public LinearLayout body;

        /**
         * The reminder last passed to bind. The click listeners read it when clicked, so a
         * recycled holder always acts on its current row.
         */
        public Reminder reminder;

        public ReminderFragmentAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            bindListeners();
        }

        public final void bindListeners() {
            body.setOnClickListener(onBodyClick);
            updateDeleteVisibility();
        }

        /**
         * The write-permission check runs only when the holder is created, not on each bind. A
         * permission change applies only to holders created after it.
         */
        public final void updateDeleteVisibility() {
            if (!PermissionManager.getInstance().getPermissionsConfig().getVehRemWrite()) {
                deleteIcon.setVisibility(View.GONE);
            } else {
                deleteIcon.setVisibility(View.VISIBLE);
                deleteIcon.setOnClickListener(onDeleteClick);
            }
        }

        public View.OnClickListener onDeleteClick = v-> {
                // Removal is not done here: only the event with the reminder id is posted.
                EventBus.getDefault().post(new DataEvent("delete_reminder",reminder.getId()));
                AnalyticsEvents.logEvent("Reminder_Item_Delete");
        };

        // Reminder types: 0 = expiry, 1 = service, anything else opens the other-reminder dialog
        public View.OnClickListener onBodyClick = v -> {
                switch (reminder.getType()) {
                    case 0:
                        // The two false flags open the dialog in view mode rather than edit or add
                        // mode.
                        ExpiryReminderDialog.newInstance(reminder,false,false).show(fragmentManager, "expiry_dialog");
                        break;
                    case 1:
                        ServiceReminderDialog.newInstance(reminder,false,false).show(fragmentManager,"service_dialog");
                        break;
                    default:
                        OtherReminderDialog.newInstance(reminder, false, false).show(fragmentManager, "other_dialog");
                        break;
                }
                AnalyticsEvents.logEvent("Reminder_Item");

        };

        /**
         * Picks the icon and the date by type. For example, a type 1 reminder with no meta gets
         * the service icon and shows the no_service_date_set text, while the same reminder with a
         * service date shows that date formatted. Types other than 0, 1 and 2 keep the "other"
         * icon and never read a date.
         */
        public void bind(Reminder reminder) {
            this.reminder = reminder;
            String expiryText;
            Long expiryDate = null;
            // Default icon, kept for type 2 and for unknown types.
            int iconId = R.drawable.ic_other_reminder_black;
            switch (reminder.getType()) {
                case 0:
                    iconId = R.drawable.ic_expiry_reminder_black;
                    expiryText = context.getString(R.string.no_expiry_set_text);
                    if(reminder.getReminderMeta() != null){
                        expiryDate = reminder.getReminderMeta().getExpiryDate();
                    }
                    break;
                case 1:
                    iconId = R.drawable.ic_service_reminder_black;
                    expiryText = context.getString(R.string.no_service_date_set);
                    if(reminder.getReminderMeta() != null){
                        expiryDate = reminder.getReminderMeta().getServiceDate();
                    }
                    break;
                // Type 2 keeps the default icon but reads the expiry date like type 0.
                case 2:
                    expiryText = context.getString(R.string.no_expiry_set_text);
                    if(reminder.getReminderMeta() != null){
                        expiryDate = reminder.getReminderMeta().getExpiryDate();
                    }
                    break;
                default:
                    expiryText = context.getString(R.string.no_expiry_set_text);
                    break;
            }
            reminderIconView.setImageDrawable(context.getResources().getDrawable(iconId));
            // A null or empty title falls back to the no_title_text placeholder.
            if (reminder.getTitle() != null && !reminder.getTitle().isEmpty() && reminder.getTitle().length() != 0) {
                reminderTitle.setText(reminder.getTitle());
            } else {
                reminderTitle.setText(R.string.no_title_text);
            }
            if (expiryDate != null)
                expiryText = DateFormats.INSTANCE.formatDateSlash().format(new Date(expiryDate));
            reminderExpiry.setText(expiryText);

        }
    }



}
