/*
 * Stand-in for the SMS Retriever API (play-services-auth-api-phone, whose client needs Google Play
 * services, which this host lacks): the retriever starts and waits; no SMS arrives here on its
 * own, so the OTP is typed in.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {

  public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
  public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
  public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

  private SmsRetriever() {
  }

  public static SmsRetrieverClient getClient(Context context) {
    return new SmsRetrieverClient(context);
  }
}
