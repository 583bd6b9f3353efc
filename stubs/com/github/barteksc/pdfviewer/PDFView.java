/*
 * Stand-in for android-pdf-viewer 2.8.x's PDFView (com.github.barteksc, JitPack only, not served):
 * reads the PDF given (asset, file or content Uri), counts its pages from the document's own page
 * objects and reports them to the render listener, or reports a page error when the source is
 * missing or is not a PDF. It draws the file name and page count instead of the pages.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String sourceName;
  private int pageCount;
  private boolean fitToWidth;

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setTextSize(36f);
    paint.setColor(Color.DKGRAY);
  }

  public Configurator fromAsset(String assetName) {
    return new Configurator(assetName, () -> getContext().getAssets().open(assetName));
  }

  public Configurator fromFile(File file) {
    return new Configurator(file.getName(), () -> new FileInputStream(file));
  }

  public Configurator fromUri(Uri uri) {
    return new Configurator(uri.getLastPathSegment(),
        () -> getContext().getContentResolver().openInputStream(uri));
  }

  public int getPageCount() {
    return pageCount;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void fitToWidth() {
    fitToWidth = true;
    invalidate();
  }

  public boolean isFitToWidth() {
    return fitToWidth;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (sourceName != null) {
      canvas.drawText(sourceName + " (" + pageCount + " pages)", 24f, 60f, paint);
    }
  }

  interface Source {
    InputStream open() throws Exception;
  }

  public class Configurator {
    private final String name;
    private final Source source;
    private OnPageErrorListener onPageErrorListener;
    private OnRenderListener onRenderListener;
    private int defaultPage;

    Configurator(String name, Source source) {
      this.name = name;
      this.source = source;
    }

    /**
     * The password is ignored in this stub; the library passes it on to open encrypted documents.
     */
    public Configurator password(String password) {
      return this;
    }

    public Configurator defaultPage(int page) {
      defaultPage = page;
      return this;
    }

    /**
     * Swipe, double-tap, annotation and invalid-page-colour settings are accepted but change
     * nothing here.
     */
    public Configurator enableSwipe(boolean enable) {
      return this;
    }

    public Configurator swipeHorizontal(boolean horizontal) {
      return this;
    }

    public Configurator enableDoubletap(boolean enable) {
      return this;
    }

    public Configurator enableAnnotationRendering(boolean enable) {
      return this;
    }

    public Configurator invalidPageColor(int color) {
      return this;
    }

    public Configurator onPageError(OnPageErrorListener listener) {
      onPageErrorListener = listener;
      return this;
    }

    public Configurator onRender(OnRenderListener listener) {
      onRenderListener = listener;
      return this;
    }

    /**
     * The tap listener is dropped and never called, unlike the library, which calls it on taps.
     */
    public Configurator onTap(OnTapListener listener) {
      return this;
    }

    /**
     * Reading runs on the calling thread, so both listeners fire before load returns; the library
     * decodes in the background and calls them later.
     */
    public void load() {
      try (InputStream in = source.open()) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
          bytes.write(buffer, 0, read);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
          throw new IllegalArgumentException("Not a PDF: " + name);
        }
        Matcher pages = Pattern.compile("/Type\\s*/Page(?!s)").matcher(text);
        int count = 0;
        while (pages.find()) {
          count++;
        }
        sourceName = name;
        pageCount = count;
        invalidate();
        if (onRenderListener != null) {
          onRenderListener.onInitiallyRendered(count, getWidth(), getHeight());
        }
      } catch (Throwable t) {
        sourceName = null;
        pageCount = 0;
        if (onPageErrorListener != null) {
          onPageErrorListener.onPageError(defaultPage, t);
        }
      }
    }
  }
}
