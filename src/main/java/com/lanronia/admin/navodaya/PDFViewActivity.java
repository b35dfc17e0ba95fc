/*
 * AndroidAnnotations injects pdfView and calls afterViews once the layout is ready. uri and
 * pageNumber survive configuration changes, so after a rotation afterViews reopens the picked
 * document at the last viewed page instead of reloading the asset. The options menu launches the
 * system document picker for PDFs, and its result comes back through onResult. Every page change
 * updates pageNumber and the title.
 */
package com.lanronia.admin.navodaya;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.NonConfigurationInstance;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a paper's solution PDF, the asset named by the "filename" extra, or a PDF picked through
 * the options menu. PDFViewActivity_ is the class that AndroidAnnotations generates from this one.
 */
@EActivity(R.layout.activity_pdfview)
@OptionsMenu(R.menu.options)
public class PDFViewActivity extends AppCompatActivity implements OnPageChangeListener {

    /**
     * Ties the picker launched in pickFile to the onResult handler.
     */
    static final int REQUEST_CODE = 42;

    @ViewById
    PDFView pdfView;

    /**
     * Null until a document is picked; once set, it takes precedence over the asset on every
     * recreation.
     */
    @NonConfigurationInstance
    Uri uri;

    /**
     * Zero-based page that is reapplied as the default page on each load.
     */
    @NonConfigurationInstance
    Integer pageNumber = 0;

    private String pdfFileName;

    @AfterViews
    void afterViews() {
        // A kept uri means the user picked a file earlier, so that file is shown again instead of
        // the "filename" asset.
        if (uri != null) {
            displayFromUri(uri);
        } else {
            pdfFileName = getIntent().getStringExtra("filename");
            pdfView.fromAsset(pdfFileName).defaultPage(pageNumber).onPageChange(this).load();
        }
    }

    @OptionsItem(R.id.pickFile)
    void pickFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        startActivityForResult(intent, REQUEST_CODE);
    }

    @OnActivityResult(REQUEST_CODE)
    void onResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            uri = intent.getData();
            // A newly picked document starts at its first page, not at the page reached in the
            // previous one.
            pageNumber = 0;
            displayFromUri(uri);
        }
    }

    private void displayFromUri(Uri uri) {
        pdfFileName = getFileName(uri);
        pdfView.fromUri(uri).defaultPage(pageNumber).onPageChange(this).load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // Titles are one-based: page 0 of 12 in "a.pdf" shows "a.pdf 1 / 12".
        setTitle(pdfFileName + " " + (page + 1) + " / " + pageCount);
    }

    private String getFileName(Uri uri) {
        // Asks the content resolver for the display name; try-with-resources closes the cursor on
        // every path.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        // Used when the query returns no cursor or no row.
        return uri.getLastPathSegment();
    }
}
