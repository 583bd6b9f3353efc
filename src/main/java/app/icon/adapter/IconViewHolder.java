/*
 * Holds the views of one icon row: the image, its ConstraintLayout container and its radio button,
 * plus the item root that IconAdapter uses as the tap target. IconAdapter fills the row through
 * bindIcon and changes the container and radio directly to show the selection.
 */
package app.icon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.icon.model.IconInfo;
import butterknife.ButterKnife;
import butterknife.R;

public class IconViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public Context context;
    public View rootView;
    public ConstraintLayout container;
    public RadioButton radioButton;

    public IconViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        this.context = context;
        iconView = itemView.findViewById(R.id.icon);
        container = itemView.findViewById(com.ixlevio.R.id.vehicle_cl);
        radioButton = itemView.findViewById(com.ixlevio.R.id.radio_button);
    }

    public void bindIcon(IconInfo iconItem) {
        // Shows fleetIconRes, not iconRes, so marker drawables set on the same IconInfo through
        // setIconRes never change this row.
        iconView.setImageDrawable(context.getResources().getDrawable(iconItem.getFleetIconRes()));
    }

}
