package com.ixlevio.dashboard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.driver.inject.form.DriversFragment;
import app.provider.ActivityNavigator;
import app.wallet.passbook.WalletPassbookFragment;
import com.ixlevio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** The dashboard host opened through the navigator shows the tab the navigator asked for. */
public class DashboardHostTest extends AppTest {

  private AppCompatActivity caller;

  @Before
  public void signInAndStart() {
    signInAndStartUp();
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    caller = controller.setup().get();
  }

  /** The screen the caller started, created from the intent the navigator sent. */
  private DashboardActivity opened() {
    Intent started = shadowOf(caller).getNextStartedActivity();
    assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
    DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
    settle();
    return host;
  }

  private static Fragment shown(DashboardActivity host) {
    return host.getSupportFragmentManager().findFragmentByTag(host.currentTag);
  }

  static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 4000);
    collect(view, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view instanceof TextView && view.isShown()) {
      out.add(String.valueOf(((TextView) view).getText()));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  @Test
  public void manageDriversOpensTheDriversList() {
    new ActivityNavigator().openDriverPage(caller);
    DashboardActivity host = opened();
    assertEquals("driver_fragment", host.currentTag);
    Fragment tab = shown(host);
    assertTrue(tab instanceof DriversFragment);
    List<String> texts = texts(tab.requireView());
    assertTrue("the backend's driver is listed in " + texts, texts.contains("Ravi Kumar"));
  }

  @Test
  public void walletPassbookTabShowsTheWalletsTransactions() {
    new ActivityNavigator().openPassbook(caller, 0);
    DashboardActivity host = opened();
    assertEquals("wallet_passbook", host.currentTag);
    Fragment tab = shown(host);
    assertTrue(tab instanceof WalletPassbookFragment);
    List<String> texts = texts(tab.requireView());
    assertTrue("a passbook row of the fuel wallet in " + texts, texts.stream().anyMatch(t -> t.contains("FW2000")));
  }
}
