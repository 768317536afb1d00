// Stand-in for the image loader's executors: a runs each task on the main thread.
package d.b.a.s;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e_2 {
    public static final Executor a = task -> new Handler(Looper.getMainLooper()).post(task);
}
