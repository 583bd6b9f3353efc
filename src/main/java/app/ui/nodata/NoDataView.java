/*
 * Wraps a no-data placeholder that must sit inside the given root view: it finds the container and
 * its four children once, fills the three texts, and then exposes setters and visibility toggles.
 * Hiding the container hides the chart with it, since the chart is its child.
 */
package app.ui.nodata;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.nodata.LayoutNotAddedToXmlException;

public class NoDataView {

    public TextView mainLine;
    public TextView typeOfData;
    public TextView actionPerform;
    public LinearLayout layout;
    public ImageView chartImage;

    public NoDataView(View rootView, String mainLineString, String typeOfDataString, String actionPerformString) throws LayoutNotAddedToXmlException {

        layout = rootView.findViewById(R.id.no_data_layout);
        if (layout == null) {
            throw new LayoutNotAddedToXmlException(); // This no data layout has to be used like this, otherwise will not work.
        }

        // Children are looked up inside the container; if any id is missing, that field is null,
        // and bindText or the chart methods throw NullPointerException.
        mainLine = layout.findViewById(R.id.main_line);
        typeOfData = layout.findViewById(R.id.type_of_data);
        actionPerform = layout.findViewById(R.id.action_perform);
        chartImage = layout.findViewById(R.id.chart_image);


        bindText(mainLineString, typeOfDataString, actionPerformString);


    }

    public void setChartDrawable(Drawable drawable) {
        chartImage.setImageDrawable(drawable);
    }
    // setText method to bind the text of
    // the no data

    public void setText(String mainLineString, String typeOfDataString, String actionPerformString) {
        bindText(mainLineString, typeOfDataString, actionPerformString);
    }


    public void showChart() {
        chartImage.setVisibility(View.VISIBLE);
    }

    public void showLayout() {
        layout.setVisibility(View.VISIBLE);
    }

    public void hideChart() {
        // GONE also frees the chart's space so the layout reflows around it, whereas INVISIBLE
        // would keep the gap.
        chartImage.setVisibility(View.GONE);
    }

    public void hideLayout() {
        layout.setVisibility(View.GONE);
    }


    public final void bindText(String mainLineString, String typeOfDataString, String actionPerformString) {
        mainLine.setText(mainLineString);
        typeOfData.setText(typeOfDataString);
        actionPerform.setText(actionPerformString);
    }

}
