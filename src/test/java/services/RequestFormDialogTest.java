/*
 * Shows RequestFormDialog on a bare FragmentActivity and checks its title and subtitle text. It
 * then presses close while the test object itself is registered on EventBus, and checks both the
 * dismissal and the single event heard.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixlevio.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.requestform.RequestFormDialog;
import vehicle.form.model.FormResponseEvent;

/**
 * The service dialog after a request form is sent: it tells the request was received, and its
 * close button dismisses it and tells the form screen.
 */
public class RequestFormDialogTest extends support.AppTest {

  /**
   * Holds the message of each FormResponseEvent heard while this test object is registered.
   */
  public final List<String> heard = new ArrayList<>();

  @Subscribe
  public void on(FormResponseEvent event) {
    heard.add(event.getMessage());
  }

  @Test
  public void requestDialogShowsReceivedAndCloses() {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    RequestFormDialog dialog = RequestFormDialog.newInstance();
    dialog.show(host.getSupportFragmentManager(), "request");
    // Runs the show transaction at once, so getDialog returns the shown dialog.
    host.getSupportFragmentManager().executePendingTransactions();
    settle();

    Dialog shown = dialog.getDialog();
    assertTrue(shown.isShowing());
    TextView title = shown.findViewById(R.id.title);
    assertEquals(View.VISIBLE, title.getVisibility());
    assertEquals("Request received", title.getText().toString());
    assertEquals("We will contact you shortly",
        ((TextView) shown.findViewById(R.id.sub_title_1)).getText().toString());

    // Registered only around the close click, so heard holds just what the dismissal posts, and
    // the list must be exactly that one message.
    EventBus.getDefault().register(this);
    shown.findViewById(R.id.img_close).performClick();
    settle();
    EventBus.getDefault().unregister(this);
    assertFalse(shown.isShowing());
    assertEquals(List.of("on_req_form_dialog_dismiss"), heard);
  }
}
