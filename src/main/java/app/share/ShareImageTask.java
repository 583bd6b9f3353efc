/*
 * Shares every URI from getUris as an image: each is loaded as a bitmap with Glide, turned into a
 * new URI by ImageUtil and sent to its own share chooser. indexHolder and isLast count the bitmaps
 * that arrive, and once isLast is true a later shareAll shares the single uri field instead. A
 * null list goes to that same fallback.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.util.ImageUtil;

public abstract class ShareImageTask extends ShareHelper {

  public int imageCount;

  public Uri uri;

  public boolean isLast;

  /**
   * A one-slot array starting at -1, so the first pre-increment in shareBitmap gives 0, matching a
   * zero-based index against imageCount - 1.
   */
  public final int[] indexHolder = {-1};

  public static void dispatchBitmap(ShareImageTask shareImageTask, Bitmap bitmap) {
    shareImageTask.shareBitmap(bitmap);
  }

  public ShareImageTask(Context context) {
    super(context);
    new ArrayList<>();
  }

  public abstract List<Uri> getUris();

  public void shareAll() {
    imageCount = getUris() != null ? getUris().size() : 0;
    // Bitmaps arrive asynchronously after this loop ends, so shareAll returns before any chooser
    // opens.
    if (getUris() != null && !isLast) {
      // Load each image as a bitmap and share it once it is ready
      for (Uri url : getUris()) {
        RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
        requestBuilder.load(url);
        requestBuilder.listener(
            new RequestListener<Bitmap>() {
              @Override
              public boolean onResourceReady(Bitmap resource,
                               Object model,
                               Target<Bitmap> target,
                               com.bumptech.glide.load.DataSource dataSource,
                               boolean isFirstResource) {
                dispatchBitmap(ShareImageTask.this, resource);
                return false;
              }

              @Override
              public boolean onLoadFailed(GlideException e,
                               Object model,
                               Target<Bitmap> target,
                               boolean isFirstResource) {
                // A failed load is dropped without advancing the counter, so if any image fails
                // isLast stays false and the next shareAll loads the whole list again.
                return false;
              }
            });
        requestBuilder.submit();
      }
    } else {
      super.shareUri(uri);
    }
  }

  public final void shareBitmap(Bitmap bitmap) {
    // Counts the bitmaps shared: with three images, isLast becomes true at the third.
    isLast = ++indexHolder[0] == imageCount - 1;
    Uri bmpUri = ImageUtil.getImageUri(context, bitmap);
    shareUri(bmpUri);
  }

}
