package app.main.common.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import app.ui.base.ActivityResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Turns a file or gallery pick result into local files: file:// picks are used as they are, and
 * content:// picks are copied into the app's cache under their display name.
 */
public final class FileResultHelper {

  private FileResultHelper() {
  }

  public static ArrayList<File> getFiles(Context context, ActivityResult result) {
    ArrayList<File> files = new ArrayList<>();
    Intent data = result == null ? null : result.getData();
    if (data == null) {
      return files;
    }
    ClipData clipData = data.getClipData();
    if (clipData != null) {
      for (int i = 0; i < clipData.getItemCount(); i++) {
        addFile(context, clipData.getItemAt(i).getUri(), files);
      }
    } else if (data.getData() != null) {
      addFile(context, data.getData(), files);
    }
    return files;
  }

  private static void addFile(Context context, Uri uri, ArrayList<File> files) {
    if (uri == null) {
      return;
    }
    if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
      files.add(new File(uri.getPath()));
      return;
    }
    File copy = new File(context.getCacheDir(), displayName(context, uri));
    try (InputStream in = context.getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(copy)) {
      if (in == null) {
        return;
      }
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      files.add(copy);
    } catch (Exception e) {
      // An unreadable pick is left out.
    }
  }

  private static String displayName(Context context, Uri uri) {
    try (Cursor cursor = context.getContentResolver().query(uri,
        new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
      if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
        String name = new File(cursor.getString(0)).getName();
        if (!name.isEmpty() && !".".equals(name) && !"..".equals(name)) {
          return name;
        }
      }
    } catch (Exception e) {
      // Falls back to the last path segment.
    }
    String last = uri.getLastPathSegment();
    return last == null ? "attachment" : last.replace('/', '_');
  }
}
