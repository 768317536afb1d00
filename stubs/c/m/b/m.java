// Stand-in for the fragment base of BatteryClockFragment, handing on to android.app.Fragment:
// s0 sets the arguments (kept in r), O is the create step, R makes the view, j() is the context
// and g() the activity.
package c.m.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {
    public Bundle r;

    public void s0(Bundle args) {
        r = args;
        setArguments(args);
    }

    public void O(Bundle savedInstanceState) {
    }

    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Context j() {
        return getContext();
    }

    public Activity g() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets its arguments back through setArguments only.
        if (r == null) r = getArguments();
        O(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R(inflater, container, savedInstanceState);
    }
}
