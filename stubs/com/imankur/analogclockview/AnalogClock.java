// Stand-in for the analog clock of the theme layouts: hands on to the platform's AnalogClock.
package com.imankur.analogclockview;

import android.content.Context;
import android.util.AttributeSet;

public class AnalogClock extends android.widget.AnalogClock {
    public AnalogClock(Context context) {
        super(context);
    }

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
