/*
 * Turns a flat list of report entries into one InputSection per calendar day, ordered by date.
 * groupByDate runs three steps in order. groupByDay buckets entries by the day string of their
 * start time, and createDaySections wraps each bucket in a section. sortByDate then restores date
 * order, which the HashMap built by createDaySections does not keep.
 */
package app.report.input;

import app.dateformat.DateFormats;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DayGrouper {

    public Map<String, InputSection> groupByDate(List<ReportEntry> reportEntries) {
        Map<String, List<ReportEntry>> stringListMap = groupByDay(reportEntries);
        Map<String, InputSection> inputSectionMap = createDaySections(stringListMap);
        inputSectionMap = sortByDate(inputSectionMap);
        return inputSectionMap;
    }

    /**
     * Sorts keys by parsing them back to dates with the same slash formatter that made them, so it
     * does not rely on string order, which may differ from date order. A key that fails to parse
     * raises IllegalArgumentException, and the LinkedHashMap keeps the sorted order for callers.
     */
    public final Map<String, InputSection> sortByDate(Map<String, InputSection> stringSectionEntryMap) {
        List<String> keys = new ArrayList<>(stringSectionEntryMap.keySet());
        Collections.sort(keys, (o1, o2) -> {
            try {
                return DateFormats.INSTANCE.formatDateSlash().parse(o1).compareTo(DateFormats.INSTANCE.formatDateSlash().parse(o2));
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
        });
        Map<String, InputSection> sortedMap = new LinkedHashMap<>();
        for (String key : keys) {
            sortedMap.put(key, stringSectionEntryMap.get(key));
        }
        return sortedMap;
    }


    /**
     * Entries keep their input order within each day. For example, two entries starting on one day
     * and one on the next give two keys, with lists of two and one. Start times are unboxed, so
     * they must be non-null.
     */
    public Map<String, List<ReportEntry>> groupByDay(List<ReportEntry> reportEntries) {
        Map<String, List<ReportEntry>> groupedReportEntries = new TreeMap<>();
        for (ReportEntry reportEntry : reportEntries) {
            long startTime = reportEntry.getStartTime();
            String formattedDate = DateFormats.INSTANCE.formatDateSlash().format(new Date(startTime));
            if (!groupedReportEntries.containsKey(formattedDate)) {
                List<ReportEntry> entryList = new ArrayList<>();
                entryList.add(reportEntry);
                groupedReportEntries.put(formattedDate, entryList);
            } else {
                groupedReportEntries.get(formattedDate).add(reportEntry);
            }
        }
        return groupedReportEntries;
    }

    public Map<String, InputSection> createDaySections(Map<String, List<ReportEntry>> countOfPointsByDay) {
        Map<String, InputSection> sectionEntryMap = new HashMap<>();
        for (String key : countOfPointsByDay.keySet()) {
            InputSection inputSection = new InputSection();
            inputSection.onSectionChanged(key);
            inputSection.setHasMore(false);
            inputSection.setItems(countOfPointsByDay.get(key));
            sectionEntryMap.put(key, inputSection);
        }
        return sectionEntryMap;
    }
}
