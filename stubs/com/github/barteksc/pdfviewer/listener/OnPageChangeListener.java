/*
 * Stand-in for AndroidPdfViewer's page-change listener (the library is not rebuilt here).
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
