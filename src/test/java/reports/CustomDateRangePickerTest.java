/*
 * Runs the speed report's custom range from end to end. The test seeds a track in three one-hour
 * blocks, opens the report through the navigator, and picks the spinner's custom entry, which
 * starts the range picker for a result. With the device zone set to Tokyo it clicks two calendar
 * cells, sets start and end times through time-picker dialogs and triggers Done. The result goes
 * back to the report, and the test checks the epoch seconds of the new speed request and the
 * distances shown.
 */
package reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestViews.layout;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.datetimepicker.DateTimeRangePickerActivity;
import com.ixlevio.reports.activity.SubReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.reports.ui.SpeedReportAdapter;
import app.util.DateUtils;
import backend.ReportData;
import backend.StubBackend;
import navigation.ReportNavigator;
import support.AppTest;

/**
 * The report screens' "Custom" range: the user picks two days on the calendar and a start and end
 * time, taps Done, and the report asks the server for exactly that range and shows what it holds.
 */
public class CustomDateRangePickerTest extends AppTest {

  /**
   * Id of the vehicle whose track is seeded and whose report is opened.
   */
  private static final long VEHICLE = 13L;

  /** The calendar's cell of the given day, as the user sees it. */
  private static View cell(View view, LocalDate day) {
    // Searches depth-first. A view counts only if its tag is the calendar's cell descriptor for
    // that date in the displayed month; isCurrentMonth skips cells from neighbouring months.
    // Calendar months start at zero, hence the +1, and null comes back when no cell matches.
    Object tag = view.getTag();
    if (tag != null && tag.getClass().getName().equals("com.squareup.timessquare.MonthCellDescriptor")) {
      Calendar c = Calendar.getInstance();
      c.setTime((Date) call(tag, "getDate"));
      if ((Boolean) call(tag, "isCurrentMonth") && c.get(Calendar.YEAR) == day.getYear()
          && c.get(Calendar.MONTH) + 1 == day.getMonthValue() && c.get(Calendar.DAY_OF_MONTH) == day.getDayOfMonth()) {
        return view;
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = cell(((ViewGroup) view).getChildAt(i), day);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The calendar's cell descriptor is package-private; its getters are read by reflection. */
  private static Object call(Object target, String method) {
    try {
      // getMethod finds the public getter, but the declaring class is package-private, so invoking
      // it needs setAccessible. Any reflection failure fails the test as an AssertionError.
      java.lang.reflect.Method m = target.getClass().getMethod(method);
      m.setAccessible(true);
      return m.invoke(target);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private static void setTime(View button, int hour, int minute) {
    // The click opens a TimePickerDialog. The latest dialog is set to the time and confirmed with
    // its positive button, which hands the time to the picker.
    button.performClick();
    TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
    dialog.updateTime(hour, minute);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /** On the picker the user taps the two days, sets the start and end times and taps Done. */
  private DateTimeRangePickerActivity pickRange(ShadowActivity.IntentForResult asked, LocalDate first, LocalDate second) {
    DateTimeRangePickerActivity picker = Robolectric.buildActivity(DateTimeRangePickerActivity.class, asked.intent).setup().get();
    View calendar = picker.findViewById(R.id.calendar_picker_view);
    // The calendar is laid out, settled and laid out again, since its cells exist as child views
    // only after layout and settling can change them.
    layout(calendar, 40000);
    settle();
    layout(calendar, 40000);
    cell(calendar, first).performClick();
    cell(calendar, second).performClick();
    // The expected labels use the same pattern in the default locale, so they match the picker's
    // month names.
    java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.getDefault());
    setTime(picker.findViewById(R.id.start_button), 10, 0);
    setTime(picker.findViewById(R.id.end_button), 11, 30);
    assertEquals("Start: " + first.format(shown) + ", 10:00", ((TextView) picker.findViewById(R.id.start_button)).getText().toString());
    assertEquals("End: " + second.format(shown) + ", 11:30", ((TextView) picker.findViewById(R.id.end_button)).getText().toString());
    ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.dateTimeRangePickerDoneItem, 0);
    return picker;
  }

  @Test
  public void customRangeIsAskedForExactlyAndItsDistanceShown() {
    signInAndStartUp();
    ZoneId zone = ZoneId.of(DateUtils.getUserTimeZone());
    LocalDate first = LocalDate.now(zone).minusDays(3);
    LocalDate second = first.plusDays(1);
    // These are epoch seconds in the account's zone. The range should run from firstTen to 11:30
    // on the second day, which falls between the 60 and 40 km/h blocks.
    long firstMorning = first.atTime(8, 0).atZone(zone).toEpochSecond();
    long firstTen = first.atTime(10, 0).atZone(zone).toEpochSecond();
    long secondNoon = second.atTime(12, 0).atZone(zone).toEpochSecond();
    backend.data.reports.clearTrack(VEHICLE);
    // 80 km/h from 08:00 to 09:00 (before the range), 60 km/h from 10:00 to 11:00 (inside it),
    // 40 km/h the next day from 12:00 to 13:00 (after it).
    for (long ts = firstMorning; ts <= firstMorning + 3600; ts += 600) {
      // Points come every 600 s, seven per block, and the point at each hour's end records speed
      // 0.
      backend.data.reports.addPoint(VEHICLE, new ReportData.Point(ts, ts < firstMorning + 3600 ? 80 : 0, 12.9, 77.5, "Highway", 50));
    }
    for (long ts = firstTen; ts <= firstTen + 3600; ts += 600) {
      backend.data.reports.addPoint(VEHICLE, new ReportData.Point(ts, ts < firstTen + 3600 ? 60 : 0, 12.9, 77.5, "Highway", 50));
    }
    for (long ts = secondNoon; ts <= secondNoon + 3600; ts += 600) {
      backend.data.reports.addPoint(VEHICLE, new ReportData.Point(ts, ts < secondNoon + 3600 ? 40 : 0, 12.9, 77.5, "Ring Road", 50));
    }

    // The speed report, opened as the home shell opens it for the card.
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    new ReportNavigator().openReport(home, VEHICLE, 0);
    SubReportActivity report = Robolectric.buildActivity(SubReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    settle();
    AppCompatSpinner spinner = report.findViewById(R.id.date_spinner);
    layout(spinner, 200);
    spinner.setSelection(5); // "Custom"
    settle();

    ShadowActivity.IntentForResult asked = shadowOf(report).getNextStartedActivityForResult();
    assertNotNull("Custom opens the range picker", asked);
    assertEquals(DateTimeRangePickerActivity.class.getName(), asked.intent.getComponent().getClassName());
    // The device is in Tokyo while the account's zone is India's: the calendar's days are the
    // device's, the range is taken in the account's zone.
    TimeZone deviceZone = TimeZone.getDefault();
    // The default zone is swapped only around the picker and restored in finally, so a failure
    // cannot leave later tests in Tokyo time.
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    DateTimeRangePickerActivity picker;
    try {
      picker = pickRange(asked, first, second);
    } finally {
      TimeZone.setDefault(deviceZone);
    }
    assertTrue(picker.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

    // Only requests made after the result arrives are searched, and the last speed request among
    // them is kept.
    int before = backend.received.size();
    shadowOf(report).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    settle();

    StubBackend.Request request = null;
    for (StubBackend.Request r : backend.received.subList(before, backend.received.size())) {
      if (r.path.endsWith("/reports/speed")) request = r;
    }
    assertNotNull("the report is fetched again", request);
    // Despite the Tokyo device zone, the start is 10:00 on the first day in the account's zone.
    assertEquals(String.valueOf(firstTen), request.query.get("start_time"));
    assertEquals(String.valueOf(second.atTime(11, 30).atZone(zone).toEpochSecond()), request.query.get("end_time"));

    RecyclerView bands = report.findViewById(R.id.speed_report_recycler);
    SpeedReportAdapter adapter = (SpeedReportAdapter) bands.getAdapter();
    assertEquals("only the hour at 60 km/h is in the range", 60.0,
        adapter.getSpeedReport().getHighRangeDistance().getValue(), 0.01);
    // Rows exist only after layout. Row 2 shows the 60 km of the hour inside the range, and rows 1
    // and 3 show 0 km because the 80 and 40 km/h blocks fall outside it.
    layout(bands, 1500);
    assertEquals("60 km", ((TextView) bands.getChildAt(2).findViewById(R.id.value_text_view)).getText().toString());
    assertEquals("0 km", ((TextView) bands.getChildAt(3).findViewById(R.id.value_text_view)).getText().toString());
    assertEquals("0 km", ((TextView) bands.getChildAt(1).findViewById(R.id.value_text_view)).getText().toString());
  }
}
