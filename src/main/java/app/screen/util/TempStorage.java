/*
 * Constructing it stores the external files path plus /temp in a static field and creates that
 * directory when absent.
 */
package app.screen.util;

import android.content.Context;

import java.io.File;

public class TempStorage
{

    public static String tempDirPath;

    public TempStorage(Context context)
    {
        tempDirPath = context.getExternalFilesDir(null).getPath()
                + "/temp";
        File tempDir = new File(tempDirPath);
        if (!tempDir.exists())
        {
            tempDir.mkdirs();
        }
    }

}
