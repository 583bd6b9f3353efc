/*
 * Replaces the system clipboard's primary clip with the given text as a plain-text clip labeled
 * "text".
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

  public static void copyToClipboard(Context context, String text) {
    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("text", text);
    clipboardManager.setPrimaryClip(clipData);
  }

}
