/*
 * Extends PDFViewActivity to bind its layout, its pdfView field, its options menu, its activity
 * results and its state kept across configuration changes. onCreate installs this instance's
 * OnViewChangedNotifier while init_ registers the activity and restores uri and pageNumber, then
 * restores the previous notifier before calling setContentView. Each setContentView overload fires
 * the notifier, which runs onViewChanged to look up pdfView and call afterViews. Retained state is
 * wrapped in a holder that also carries the superclass's own retained object, so the superclass
 * still sees only that object. IntentBuilder_ starts the activity from a Context or a Fragment.
 */
package com.lanronia.admin.navodaya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PDFViewActivity_
    extends PDFViewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround init_, because the registration in init_ goes to
        // whichever notifier is currently installed; restoring the old one afterwards leaves other
        // listeners untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, yet it still reaches onViewChanged, because
        // this overload notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_pdfview);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Calls the super version because the override below returns only the unwrapped object,
        // not the holder; the result is null on a first launch, so nothing is restored.
        NonConfigurationInstancesHolder holder = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (holder != null) {
            uri = holder.uri;
            pageNumber = holder.pageNumber;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PDFViewActivity_.IntentBuilder_ intent(Context context) {
        return new PDFViewActivity_.IntentBuilder_(context);
    }

    public static PDFViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PDFViewActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view with id pdfView in activity_pdfview must be a PDFView or this cast fails;
        // afterViews runs only once the field is set.
        pdfView = ((PDFView) hasViews.internalFindViewById(R.id.pdfView));
        afterViews();
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Unwraps the holder so callers get only what the superclass retained, or null when
        // nothing was kept.
        PDFViewActivity_.NonConfigurationInstancesHolder holder = ((PDFViewActivity_.NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
        if (holder == null) {
            return null;
        }
        return holder.superNonConfigurationInstance;
    }

    @Override
    public PDFViewActivity_.NonConfigurationInstancesHolder onRetainCustomNonConfigurationInstance() {
        PDFViewActivity_.NonConfigurationInstancesHolder holder = new PDFViewActivity_.NonConfigurationInstancesHolder();
        holder.superNonConfigurationInstance = super.onRetainCustomNonConfigurationInstance();
        // uri and pageNumber travel with the holder so init_ can restore them after a rotation
        // without reloading from the intent.
        holder.uri = uri;
        holder.pageNumber = pageNumber;
        return holder;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.pickFile) {
            pickFile();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only REQUEST_CODE results reach onResult; other request codes are passed to super
            // and then ignored.
            case REQUEST_CODE :
                onResult(resultCode, data);
                break;
        }
    }

    private static class NonConfigurationInstancesHolder {

        public Uri uri;
        public Integer pageNumber;
        public Object superNonConfigurationInstance;

    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PDFViewActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PDFViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PDFViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start sends the result back to that fragment; an Activity context goes
            // through ActivityCompat with lastOptions. Any other Context cannot receive a result,
            // so requestCode is dropped there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
