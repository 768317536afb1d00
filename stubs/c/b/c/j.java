// Stand-in for the activity base class of LoadingDialogActivity, CustomLockActivity,
// OnlineLockScreenActivity, PreviewLockActivity and SelectWallpaperActivity: they use only what
// android.app.Activity gives. It declares no members, so it hides no import in a subclass.
package c.b.c;

public class j extends android.app.Activity {
}
