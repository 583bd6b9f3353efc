/*
 * Binds a day header row of the input list, showing the day key and the summed length of that
 * day's entries.
 */
package app.report.input;

import android.content.Context;
import android.view.View;

import app.di3.ComponentFactory;
import app.util.DateUtils;
import app.model.common.PagedList;

import butterknife.ButterKnife;

import com.ixlevio.common.widget.expandablelistview.BaseExpandableListViewHeader;

import java.util.List;
import java.util.Map;

public class InputHeaderHolder extends BaseExpandableListViewHeader<String, Map<String, ? extends PagedList>> {

    public Context context;

    public InputHeaderHolder(View convertView) {
        super(convertView);
        context = convertView.getContext();
        ButterKnife.bind(this, convertView);
        ComponentFactory.getInstance().getAppRepositoryComponent().inject(this);
    }

    @Override
    public void bindHeader(String title, List<String> headerList, int headerPosition, Map<String, ? extends PagedList> inputHeaderMap, boolean isExpanded) {
        super.bindHeader(title, headerList, headerPosition, inputHeaderMap, isExpanded);

        // Adds end minus start for every entry in the section whose key sits at headerPosition.
        // The items are cast to ReportEntry, so the section must hold only those. For example,
        // entries of 30 and 45 minutes give 4,500,000 ms.
        long durationMillis = 0;
        for (Object item : inputHeaderMap.get(headerList.get(headerPosition)).getItems()) {
            ReportEntry reportEntry = (ReportEntry) item;
            durationMillis += reportEntry.getEndTime() - reportEntry.getStartTime();
        }

        String formatedDuration = DateUtils.formatElapsedTime(durationMillis, context);

        // When the formatter returns an empty string, the header shows No Data instead.
        if (formatedDuration.isEmpty())
            formatedDuration = "No Data";

        duration.setText(formatedDuration);
        date.setText(headerList.get(headerPosition));

    }
}
