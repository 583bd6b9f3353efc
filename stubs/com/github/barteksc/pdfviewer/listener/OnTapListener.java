/*
 * Stand-in for android-pdf-viewer 2.8.x (com.github.barteksc, not served): see PDFView.
 */
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
  boolean onTap(MotionEvent e);
}
