/*
 * Holds a ViewPager field and a pager height fixed at 180dp, turned into pixels with the Context's
 * display density.
 */
package app.screen.util;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class PagerHeightListener implements ViewPager.OnPageChangeListener
{
    public ViewPager pager;
    public int pagerHeight;

    public PagerHeightListener(Context context)
    {
        // 180dp converted to pixels, rounded
        this.pagerHeight = (int) (context.getResources().getDisplayMetrics().density * 180.0f + 0.5f);
    }

}
