/*
 * Stand-in for the JustifiedTextView library (not served here): a plain TextView.
 */
package com.codesgood.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
