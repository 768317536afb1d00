// Stand-in for the Facebook native ad media and icon view, placed in layout XML. No native ad ever
// loads, so it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
