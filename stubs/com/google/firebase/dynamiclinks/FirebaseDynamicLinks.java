/*
 * Stand-in for firebase-dynamic-links' FirebaseDynamicLinks (needs a configured FirebaseApp and
 * Google's servers): a link is taken as it came, the intent's data being the deep link itself.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {

  private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

  public static FirebaseDynamicLinks getInstance() {
    return INSTANCE;
  }

  public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
    return Tasks.forResult(intent == null || intent.getData() == null ? null
        : new PendingDynamicLinkData(intent.getData()));
  }
}
