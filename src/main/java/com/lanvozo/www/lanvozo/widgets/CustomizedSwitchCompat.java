/*
 * A SwitchCompat with no behaviour of its own; it declares only the two-argument constructor that
 * layout inflation calls.
 */
package com.lanvozo.www.lanvozo.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CustomizedSwitchCompat extends SwitchCompat {

    public CustomizedSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
