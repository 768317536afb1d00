package app.screen.util;

import android.content.Context;

public class ScreenScale
{

    public static int screenWidth;

    public static void initScreenWidth(Context context)
    {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    // Scales a size designed for a 1080px wide screen to the current width
    public static int scaleToScreen(int value)
    {
        // Multiplies before dividing to limit truncation: 110 on a 720px screen gives 79200 / 1080
        // = 73. Returns 0 until initScreenWidth has run.
        return value * screenWidth / 1080;
    }

}
