/*
 * Shows the online wallpaper screen: onCreate relaxes StrictMode for the whole process, prepares a
 * two-column RecyclerView, shows a progress dialog that cannot be cancelled, wires the back arrow
 * to OnlineLockBackListener and initialises ScreenScale with this activity.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lockscreen.listeners.OnlineLockBackListener;

import app.screen.util.ScreenScale;

import java.util.ArrayList;
import java.util.List;

import snap.touch.lock.screen.phototouchpass.R;

public class OnlineLockScreenActivity extends Activity {

    public Context context;
    public ImageView backButton;
    public ProgressDialog progressDialog;

    List<String> imageList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // The hardware back key leaves through ExitHelper.exitApp; super.onBackPressed is not
        // called, so the default finish does not happen here.
        ExitHelper.exitApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_lock_screen);
        context = this;

        // A VmPolicy built with no detect calls replaces whatever VM policy was set before, and
        // the permitAll thread policy lets later main-thread work, such as disk or network access,
        // run without StrictMode penalties.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        backButton = findViewById(R.id.back);
        RecyclerView recyclerView = findViewById(R.id.wallRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading LockScreen Wallpapers...");
        // Not cancellable, so back and outside taps cannot close it; it stays up until something
        // calls dismiss.
        progressDialog.setCancelable(false);
        progressDialog.show();

        backButton.setOnClickListener(new OnlineLockBackListener(this));

        ScreenScale.initScreenWidth(context);
    }
}
