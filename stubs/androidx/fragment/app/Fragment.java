/*
 * Stand-in for androidx.fragment's Fragment (Google's repository is not reachable here).
 * Only what PDFViewActivity_'s intent builder calls: the hosting activity and starting for a result.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;

public class Fragment {
    private Activity host;

    public final Activity getActivity() {
        return host;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }
}
