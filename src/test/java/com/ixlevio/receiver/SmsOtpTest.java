/*
 * Feeds SmsReceiver hand-built SMS Retriever broadcasts and records what it posts on the event bus
 * as PayloadException events. A success status with a code in the text yields one event with
 * message "read_otp" and the code as payload. A timeout, a text without a code, or another action
 * yields none.
 */
package com.ixlevio.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import app.error3.PayloadException;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;
import support.Subscribed;

/** The SMS Retriever's broadcast: the OTP in the message is handed to the OTP screens. */
public class SmsOtpTest extends AppTest {

  /**
   * Every PayloadException posted during a test, in arrival order.
   */
  private final List<PayloadException<?>> received = new ArrayList<>();

  @Subscribe
  public void onOtp(PayloadException<?> event) {
    received.add(event);
  }

  @Rule
  public final Subscribed bus = new Subscribed(this);

  /**
   * Builds the broadcast the Retriever sends: its action plus a Status and the message text as
   * extras.
   */
  private static Intent sms(int status, String message) {
    Bundle extras = new Bundle();
    extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(status));
    extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras);
  }

  @Test
  public void readSmsOtp() {
    // The four digits after the marker are what come back as the payload.
    new SmsReceiver().onReceive(RuntimeEnvironment.getApplication(),
        sms(CommonStatusCodes.SUCCESS, "<#> 4821 is your Fleet login code. Do not share it."));
    assertEquals(1, received.size());
    assertEquals("read_otp", received.get(0).getMessage());
    assertEquals("4821", received.get(0).getPayload());
  }

  @Test
  public void readSmsOtpIgnoresTimeoutsAndMessagesWithoutCode() {
    // This message is a bare code, so ignoring it shows the timeout status alone is enough to drop
    // a broadcast.
    new SmsReceiver().onReceive(RuntimeEnvironment.getApplication(), sms(CommonStatusCodes.TIMEOUT, "1234"));
    new SmsReceiver().onReceive(RuntimeEnvironment.getApplication(), sms(CommonStatusCodes.SUCCESS, "no code here"));
    // A foreign action with no extras at all must be ignored without failing.
    new SmsReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("other.action"));
    assertEquals(0, received.size());
  }
}
