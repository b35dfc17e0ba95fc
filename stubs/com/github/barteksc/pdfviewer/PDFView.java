/*
 * Stand-in for AndroidPdfViewer's PDFView (a renderer, not rebuilt here). It opens the document
 * from the app's assets or from a Uri, counts its pages and reports the page it opens at, with
 * the page count, to the page-change listener. It draws only a plain white page.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This view only paints a white background, whereas AndroidPdfViewer renders the document's pages.
 */
public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    private static int countPages(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF document");
        }
        int pages = 0;
        for (Matcher matcher = PAGE.matcher(text); matcher.find(); ) {
            pages++;
        }
        return pages;
    }

    public class Configurator {
        private final String assetName;
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName, Uri uri) {
            this.assetName = assetName;
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            int pageCount;
            // The document is read and counted on the calling thread here; the library decodes it
            // in the background and reports a failure to its error listener instead of only
            // logging it.
            try (InputStream in = assetName != null ? getContext().getAssets().open(assetName)
                    : getContext().getContentResolver().openInputStream(uri)) {
                pageCount = countPages(in);
            } catch (IOException e) {
                Log.e("PDFView", "cannot open the document", e);
                return;
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(Math.max(0, Math.min(defaultPage, pageCount - 1)), pageCount);
            }
        }
    }
}
