package com.ixlevio.dashboard.moneyrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlevio.R;
import com.ixlevio.dashboard.moneyrequest.fragment.LoadMoneyRequestFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import support.AppTest;

/** The add-money screen: the wallet's balance and bank details, and an amount sent on to the choice of payment method. */
public class AddMoneyScreenTest extends AppTest {

  @Before
  public void signInAndStart() {
    signInAndStartUp();
  }

  @Test
  public void addMoneyScreenSendsTheAmountOn() {
    backend.data.wallet.wallets.get(2).balance = 1750;
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    AppCompatActivity host = controller.setup().get();
    LoadMoneyRequestFragment page = LoadMoneyRequestFragment.Companion.newInstance("Dashboard", 2, null);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    settle();

    String balance = ((TextView) page.requireView().findViewById(R.id.accountBalanceValueTv)).getText().toString();
    assertTrue("balance shown: " + balance, balance.replace(",", "").contains("1750"));

    ((TextView) page.requireView().findViewById(R.id.amoutEt)).setText(host.getString(R.string.rupee) + "2500");
    page.requireView().findViewById(R.id.proceedMoneyButton).performClick();
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals("com.ixlevio.dashboard.activity.DashboardActivity", started.getComponent().getClassName());
    assertEquals("SELECT_PAYMENT_MODE_FRAGMENT", started.getStringExtra("SELECT_PAYMENT_MODE_FRAGMENT"));
    assertEquals(2500L, started.getLongExtra("data_amount", 0));
    assertEquals(backend.data.dashboard.upiAddress, started.getStringExtra("KEY_UPI_ADDRESS"));
  }
}
