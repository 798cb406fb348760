package com.newlife.tuvi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.newlife.tuvi.activities.MainActivity;
import com.newlife.tuvi.app.ApplicationApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

/**
 * Runs the app as its users do: from the launcher, against the API stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiStubServer server;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new ApiStubServer();
        System.setProperty(ApplicationApp.API_URL_SETTING, server.getUrl());
        System.clearProperty(FirebaseRemoteConfig.SOURCE_SETTING);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Activity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * The activity the intent names, created, started, resumed and shown.
     */
    @SuppressWarnings("unchecked")
    protected Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            controllers.put(activity, controller);
            idle();
            // the start's permission requests are not screens the user opens
            shadowOf(activity).clearNextStartedActivities();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screen as the system recreates it on rotation: saved, destroyed and created again from its saved state.
     */
    protected Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = controllers.remove(activity);
        controller.recreate();
        idle();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * The user leaves the screen: it is paused, stopped and destroyed.
     */
    protected void leave(Activity activity) {
        controllers.remove(activity).pause().stop().destroy();
    }

    /**
     * Clicks the view and opens the screen that the click starts.
     */
    protected Activity open(Activity from, int viewId) {
        click(from.findViewById(viewId));
        return launch(started(from));
    }

    protected Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper run until the condition holds (an answer from the server), for 10 s at most.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }
}
