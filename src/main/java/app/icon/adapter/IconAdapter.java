/*
 * RecyclerView adapter for choosing a vehicle icon from single-choice radio rows. It keeps the
 * chosen row as an index and also holds that row's RadioButton and container. When a row is
 * tapped, it unchecks the old row and sets its background to white before checking the new row and
 * tinting it. In PROFILE mode rows draw icons from the injected IconFactory's map and a selection
 * posts the IconInfo and logs analytics. Otherwise rows draw from the supplied list and a
 * selection posts only the position. Each selection is posted on the default EventBus as an
 * IconEvent named icon_selected_event.
 */
package app.icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlevio.R;
import com.ixlevio.vehicle1.viewModels.VehicleIconDetailsActivityViewModel;

import java.util.List;

import app.ui.adapter.BaseRecyclerAdapter;
import app.analytics.AnalyticsEvents;
import app.di3.ComponentFactory;
import app.util.ThemeHelper;
import app.icon.event.IconEvent;
import app.icon.model.IconFactory;
import app.icon.model.IconInfo;

public class IconAdapter extends BaseRecyclerAdapter<IconViewHolder, IconInfo> {
    public Context context;
    /**
     * Position of the highlighted row; it is compared with each bound position, so a value outside
     * the list highlights no row.
     */
    public int selectedIndex;
    /**
     * Together with selectedLayout, the views of the highlighted row as last bound or tapped; both
     * stay null until that row is bound or tapped.
     */
    public RadioButton selectedRadio;
    public IconFactory iconFactory;
    public List<IconInfo> icons;
    public ConstraintLayout selectedLayout;
    public VehicleIconDetailsActivityViewModel.Section mode;

    public IconAdapter(Context context, List<IconInfo> icons, int selectedIndex, VehicleIconDetailsActivityViewModel.Section mode) {
        // Asks the app component to inject this adapter; PROFILE-mode binding and clicks read
        // iconFactory, so it must be set before any row binds.
        ComponentFactory.getInstance().getAppComponent().inject(this);
        this.selectedIndex = selectedIndex;
        this.context = context;
        this.icons = icons;
        this.mode = mode;
    }

    /**
     * Only records the index; rows already on screen keep their look until they are bound again.
     */
    public void setSelectedIndex(int selectedPosition) {
        this.selectedIndex = selectedPosition;
    }

    public final void bindIcon(IconViewHolder holderIcon, int position) {
        // In profile mode the icon is taken from the factory, otherwise from the given list.
        if (mode == VehicleIconDetailsActivityViewModel.Section.PROFILE) {
            // The factory map is keyed by type index (0 to 3 as populated), so here the row
            // position is used as that key while the row count still comes from icons.
            holderIcon.bindIcon(iconFactory.getIconMap().get(position));
        } else {
            holderIcon.bindIcon(icons.get(position));
        }
        // Binding restores the highlight, so whichever holder is reused for the selected row
        // becomes the remembered radio and container.
        if (position == selectedIndex) {
            selectedRadio = holderIcon.radioButton;
            selectedLayout = holderIcon.container;
            selectedRadio.setChecked(true);
            holderIcon.container.setBackgroundColor(ThemeHelper.getTintedColor(R.color.tealish));
        } else {
            // Unselected rows are reset explicitly because a reused holder may still show the
            // check and tint of an earlier row.
            holderIcon.radioButton.setChecked(false);
            holderIcon.container.setBackgroundResource(R.color.white);
        }
    }

    public final void bindClickListener(IconViewHolder holderIcon, final int position) {
        // The lambda captures the position given at bind time; binding the holder again replaces
        // the listener.
        holderIcon.rootView.setOnClickListener(view -> {
            // Tapping the row that is already selected does nothing, so no duplicate event is
            // posted.
            if (selectedIndex != position) {
                // Clears any checked-change listener on this radio before it is checked
                // programmatically below.
                holderIcon.radioButton.setOnCheckedChangeListener(null);
                // Both references are null before the first selection, so the previous row is only
                // reset when one exists.
                if (selectedRadio != null) {
                    selectedRadio.setChecked(false);
                }
                if (selectedLayout != null) {
                    selectedLayout.setBackgroundResource(R.color.white);
                }
                selectedRadio = holderIcon.radioButton;
                holderIcon.container.setBackgroundColor(ThemeHelper.getTintedColor(R.color.tealish));
                selectedLayout = holderIcon.container;
                selectedRadio.setChecked(true);
                selectedIndex = position;
                // Example: tapping row 1 in PROFILE mode posts iconMap entry 1, the car icon,
                // while other modes post the Integer 1.
                if (mode == VehicleIconDetailsActivityViewModel.Section.PROFILE) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IconEvent("icon_selected_event", iconFactory.getIconMap().get(position)));
                    AnalyticsEvents.logEvent("Profile_Change_Vehicle_Icon_Item");
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IconEvent("icon_selected_event", position));
                }
            }
        });
    }

    /** The rows are drawn from icons, so a new list replaces it as well. */
    @Override
    public void setItems(List<IconInfo> items) {
        this.icons = items;
        super.setItems(items);
    }

    @Override
    public int getItemCount() {
        // The row count follows icons even in PROFILE mode, where the drawn icon comes from the
        // factory map instead.
        return icons.size();
    }

    @Override
    public void onBindViewHolder(IconViewHolder holderIcon, int position) {
        bindIcon(holderIcon, position);
        bindClickListener(holderIcon, position);
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_icon, parent, false);
        // The holder gets the adapter's context, not the parent's, and uses it to load the icon
        // drawable.
        return new IconViewHolder(view, context);
    }
}
