// Stand-in for the Facebook ad error a failed load reports: a code and a message.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    /** How every load of the three ad types ends here: "no fill", later on the main thread. */
    static void answerNoFill(Ad ad, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }
}
