/*
 * A paged list of report entries that forms one day's section in the input list.
 */
package app.report.input;

import app.model.common.PagedList;

public class InputSection extends PagedList<ReportEntry> {
    public void onSectionChanged(String section) {
    }
}
