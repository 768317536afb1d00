/*
 * Shows the bundled privacy_policy.html asset in a WebView with zoom controls and JavaScript
 * enabled, and keeps the screen on while it is visible.
 */
package snap.touch.lock.screen.phototouchpass.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import snap.touch.lock.screen.phototouchpass.R;

public class PrivacyPolicyActivity extends Activity {

    public WebView wv;


    public class PolicyWebViewClient extends WebViewClient {
        public PolicyWebViewClient() {
        }

        /**
         * Returning the default result (false) lets the WebView load a tapped link itself, instead
         * of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        wv = findViewById(R.id.wv);
        WebSettings cw = wv.getSettings();
        cw.setBuiltInZoomControls(true);
        cw.setJavaScriptEnabled(true);
        wv.setWebViewClient(new PolicyWebViewClient());
        wv.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
