/*
 * Binds each AppItem to a row of the given layout. A new row is inflated only when no recycled
 * view is supplied. Every call then rebinds all three texts and the icon, so a reused row never
 * keeps values from its previous item.
 */
package com.lanronia.admin.navodaya.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanronia.admin.navodaya.R;
import com.lanronia.admin.navodaya.models.AppItem;

import java.util.ArrayList;

/**
 * A row for each app: its icon, loaded from its url, its name, language and download count.
 */
public class AppListAdapter extends ArrayAdapter<AppItem> {
    /**
     * Row layout id, kept so that new rows can be inflated in getView.
     */
    private final int mResource;

    public AppListAdapter(Context context, int resource, ArrayList<AppItem> apps) {
        super(context, resource, apps);
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is; only a null one costs an inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        AppItem app = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvappname)).setText(app.getName());
        ((TextView) convertView.findViewById(R.id.tvapplanguage)).setText(app.getLanguage());
        ((TextView) convertView.findViewById(R.id.tvappdownload)).setText(app.getDownload());
        // Glide tracks the target ImageView, so loading into a recycled row replaces the request
        // still pending for the item it showed before.
        Glide.with(getContext()).load(app.getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.transback))
                .into((ImageView) convertView.findViewById(R.id.ivappicon));
        return convertView;
    }
}
