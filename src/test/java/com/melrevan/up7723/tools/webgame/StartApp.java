/*
 * Test helpers that start the app the way a launcher does, plus one runnable test that prints what
 * started. MainActivityTest uses launch and webViewOf to get its activity and WebView.
 */
package com.melrevan.up7723.tools.webgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melrevan.up7723.tools.yslzm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here, as a launcher does: the manifest's MAIN/LAUNCHER
 * activity is resolved and launched. Run by `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The class comes from the component of the package's launch intent, so the activity that
     * starts is whichever one the manifest marks MAIN/LAUNCHER. If no launch intent resolves,
     * getComponent fails on null. setup() drives the activity through its create and resume steps,
     * so its views exist on return.
     */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static WebView webViewOf(Activity activity) {
        // Assumes the WebView is the first child of the web_container group.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        System.out.println("Started " + activity.getClass().getName() + ", its WebView loading "
                + shadowOf(webViewOf(activity)).getLastLoadedUrl());
    }
}
