package snap.touch.lock.screen.phototouchpass;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, from the manifest's launcher, and shows what the user sees:
 * `mvn -q test -Dtest=StartApp` prints the screen and its texts and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppFlow.reset();
        Activity screen = AppFlow.launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + AppFlow.texts());
        System.out.println("Screenshot: " + AppFlow.screenshot("start").getAbsolutePath());
    }
}
