/*
 * Drives four of the app's dialogs in Robolectric: a confirm dialog with a checkbox, an info
 * dialog, a tinted progress dialog and the country-code picker. Each test gets a fresh themed
 * FragmentActivity from host(). It shows its dialog either through the activity's fragment manager
 * or directly, then clicks views found by id. It then checks the callbacks it passed in, and
 * whether the dialog and its fragment are gone. The Kotlin callbacks are written as Java lambdas
 * that return kotlin.Unit.INSTANCE.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.R;
import com.ixlevio.common.model.CountryCodesModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.CountryCodeDialogFragment;
import dialogs.CheckboxDialog;
import dialogs.InfoDialog;
import dialogs.TintedProgressDialog;
import support.AppTest;

/** The shared dialogs: confirm with "apply to all", info, tinted progress and the country picker. */
public class DialogsTest extends AppTest {

  /**
   * Builds and fully starts a plain FragmentActivity, then applies AppTheme to it; every call
   * yields a new activity, so no fragments carry over from one test to the next.
   */
  private FragmentActivity host() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.setTheme(R.style.AppTheme);
    return activity;
  }

  @Test
  public void checkboxDialogRoutesTheAnswerByTheBox() {
    FragmentActivity activity = host();
    List<String> calls = new ArrayList<>();
    // Both callbacks append to one shared list, so the order of answers across both dialogs is
    // checked: the first callback receives the yes/no answer, the second the checkbox state.
    CheckboxDialog dialog = new CheckboxDialog("Change icon", "Apply to all vehicles", "Yes", "No",
        accepted -> { calls.add("accept:" + accepted); return kotlin.Unit.INSTANCE; },
        all -> { calls.add("all:" + all); return kotlin.Unit.INSTANCE; });
    dialog.show(activity.getSupportFragmentManager(), "checkbox");
    // DialogFragment.show only commits a fragment transaction, which runs later on the main
    // thread; idling the looper makes the dialog exist before getCurrentDialog is read.
    ShadowLooper.idleMainLooper();
    Dialog shown = dialog.getCurrentDialog();
    assertNotNull(shown);
    assertEquals("Change icon", ((TextView) shown.findViewById(R.id.dialog_heading)).getText().toString());
    assertEquals("Apply to all vehicles", ((CheckBox) shown.findViewById(R.id.dialog_checkbox)).getText().toString());

    ((CheckBox) shown.findViewById(R.id.dialog_checkbox)).setChecked(true);
    // With the box ticked, Yes is reported only through the second callback as all:true, the first
    // callback is not called, and the dialog is dismissed.
    shown.findViewById(R.id.dialog_positive_tv).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(Arrays.asList("all:true"), calls);
    assertFalse(shown.isShowing());

    // A second dialog under a new tag, with the box left unticked: No reaches the first callback
    // as accept:false, appended after the earlier all:true.
    CheckboxDialog second = new CheckboxDialog("Change icon", "Apply to all vehicles", "Yes", "No",
        accepted -> { calls.add("accept:" + accepted); return kotlin.Unit.INSTANCE; },
        all -> { calls.add("all:" + all); return kotlin.Unit.INSTANCE; });
    second.show(activity.getSupportFragmentManager(), "checkbox2");
    ShadowLooper.idleMainLooper();
    second.getCurrentDialog().findViewById(R.id.dialog_negative_tv).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(Arrays.asList("all:true", "accept:false"), calls);
  }

  @Test
  public void infoDialogShowsItsTextAndClosesOnGotIt() {
    FragmentActivity activity = host();
    InfoDialog dialog = new InfoDialog("Fuel sensor", "Reads the tank level every minute");
    dialog.show(activity.getSupportFragmentManager(), "info");
    ShadowLooper.idleMainLooper();
    Dialog shown = dialog.getCurrentDialog();
    assertEquals("Fuel sensor", ((TextView) shown.findViewById(R.id.dialog_heading_tv)).getText().toString());
    assertEquals("Reads the tank level every minute",
        ((TextView) shown.findViewById(R.id.dialog_content_tv)).getText().toString());
    assertTrue(shown.isShowing());
    // Pressing got-it both hides the dialog and removes its fragment, so looking up the tag info
    // afterwards gives null.
    shown.findViewById(R.id.dialog_got_it_tv).performClick();
    ShadowLooper.idleMainLooper();
    assertFalse(shown.isShowing());
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("info"));
  }

  @Test
  public void tintedProgressDialogShowsItsMessage() {
    FragmentActivity activity = host();
    // A plain dialog shown directly, with no fragment manager involved, so the checks run without
    // idling the looper; the message view is found under the platform id android.R.id.message.
    TintedProgressDialog dialog = new TintedProgressDialog(activity);
    dialog.setMessage("Saving");
    dialog.show();
    assertTrue(dialog.isShowing());
    assertNotNull(dialog.findViewById(android.R.id.message));
    // Dismissed by hand because no fragment owns this dialog.
    dialog.dismiss();
  }

  @Test
  public void countryCodePickerHandsBackThePickedCountry() {
    FragmentActivity activity = host();
    List<CountryCodesModel> countries = Arrays.asList(
        new CountryCodesModel("India", "IN", "91"), new CountryCodesModel("Kenya", "KE", "254"));
    List<CountryCodesModel> picked = new ArrayList<>();
    // The picker opens with India preselected and the list of two countries; picked::add collects
    // whatever country the callback hands back.
    CountryCodeDialogFragment dialog = CountryCodeDialogFragment.Companion.newInstance(countries.get(0),
        countries, picked::add);
    dialog.show(activity.getSupportFragmentManager(), "codes");
    ShadowLooper.idleMainLooper();
    RecyclerView list = dialog.requireView().findViewById(R.id.rv_country_codes);
    // RecyclerView creates no row views until a measure and layout pass, so without these two
    // calls findViewHolderForAdapterPosition would return null; the 1000 by 1000 box gives room
    // for both rows.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    assertEquals(2, list.getAdapter().getItemCount());
    RecyclerView.ViewHolder kenya = list.findViewHolderForAdapterPosition(1);
    assertNotNull(kenya);
    // A row's label is the name followed by the dialling code in brackets, as in Kenya (254).
    assertEquals("Kenya (254)", ((TextView) kenya.itemView.findViewById(R.id.tv_option)).getText().toString());
    // Clicking the row's card passes that country back through the callback, where it must equal
    // the Kenya model from the list, and dismisses the picker, so the codes fragment is gone.
    kenya.itemView.findViewById(R.id.cv_item).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(Arrays.asList(countries.get(1)), picked);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("codes"));
  }
}
