// Stand-in for the notification builder of BootService: the caller fills p_2 (category),
// w.icon (small icon) and j (priority); a() builds the platform Notification on the channel.
package c.i.b;

import android.app.Notification;
import android.content.Context;

public class l {
    public final Context context;
    public final String channelId;
    public String p_2;
    public Notification w = new Notification();
    public int j;

    public l(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setSmallIcon(w.icon)
                .setCategory(p_2)
                .setPriority(j)
                .build();
    }
}
