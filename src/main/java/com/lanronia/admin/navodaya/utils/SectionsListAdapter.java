/*
 * Shows one row per section name. The second list is paired with the names by position. A row
 * shows the lock icon when its entry in the second list reads "Lock" in any case. That list must
 * be at least as long as the names list, or getView throws.
 */
package com.lanronia.admin.navodaya.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanronia.admin.navodaya.R;

import java.util.ArrayList;

/**
 * A row for each section name, with the lock mark where the matching entry of the second list
 * says "Lock".
 */
public class SectionsListAdapter extends ArrayAdapter<String> {
    private final int mResource;
    private final ArrayList<String> mSectionNumbers;

    public SectionsListAdapter(Context context, int resource, ArrayList<String> sectionNames,
                               ArrayList<String> sectionNumbers, String section) {
        super(context, resource, sectionNames);
        mResource = resource;
        // Stored by reference and read on every getView, so later edits to this list affect rows
        // drawn afterwards.
        mSectionNumbers = sectionNumbers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvsectionname)).setText(getItem(position));
        // Comparison ignores case, so "lock" and "LOCK" also lock the row.
        boolean locked = mSectionNumbers.get(position).equalsIgnoreCase("Lock");
        // GONE rather than INVISIBLE, so an unlocked row leaves no gap where the icon would be.
        convertView.findViewById(R.id.ivlock).setVisibility(locked ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
