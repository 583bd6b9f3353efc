/*
 * Stand-in for android-pdf-viewer 2.8.x (com.github.barteksc, not served): see PDFView.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
  void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
