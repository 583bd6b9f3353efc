/*
 * Abstract data binding base that keeps five views of a fuel chart layout: a brand title, an
 * MPAndroidChart CombinedChart, its container, a label and a vertical label. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores each
 * view as a final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.ixlevio.common.widget.LocoBrandColorTextView;
import com.ixlevio.common.widget.VerticalTextView;

public abstract class FuelChartBaseBinding extends ViewDataBinding {

    public final LocoBrandColorTextView brandTitleText;
    public final CombinedChart combinedChart;
    public final LinearLayout chartContainer;
    public final TextView chartLabel;
    public final VerticalTextView verticalLabel;

    /**
     * FuelStatisticsBinding casts its slot 1 to this type to get its included chart.
     */
    public FuelChartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LocoBrandColorTextView brandTitleText, CombinedChart combinedChart, LinearLayout chartContainer, TextView chartLabel, VerticalTextView verticalLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandTitleText = brandTitleText;
        this.combinedChart = combinedChart;
        this.chartContainer = chartContainer;
        this.chartLabel = chartLabel;
        this.verticalLabel = verticalLabel;
    }
}
