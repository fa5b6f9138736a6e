package com.renralia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.renralia.LocalDB.ChatDatabase;
import com.renralia.Model.VolleySingleton;
import com.renralia.stub.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against a fresh API stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected ApiStandIn api;

    @Before
    public void startStandIn() throws Exception {
        api = new ApiStandIn(Paths.get("stubs/seed.txt"));
        StringConstants.mainUrl = api.start(0);
    }

    @After
    public void stopStandIn() throws Exception {
        java.lang.reflect.Field queue = VolleySingleton.class.getDeclaredField("instance");
        queue.setAccessible(true);
        VolleySingleton volley = (VolleySingleton) queue.get(null);
        if (volley != null) volley.getRequestQueue().stop();
        queue.set(null, null);
        ChatDatabase.logout();
        HomePage.resetSessionFlags();
        api.stop();
    }

    /** Asks the stand-in directly, as member userId: to see what the app left there. */
    protected Map<String, Object> call(String userId, String method, String... params) {
        Map<String, String> p = new HashMap<>();
        p.put("api_key", StringConstants.apikey);
        p.put("method", method);
        p.put("user_id", userId);
        for (int i = 0; i < params.length; i += 2) p.put(params[i], params[i + 1]);
        return api.answer(p);
    }

    /** One entry of the list that method answers under key, by its user_id. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> entry(String userId, String method, String key, String id, String... params) {
        for (Object o : (List<Object>) call(userId, method, params).get(key)) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (id.equals(m.get("user_id"))) return m;
        }
        return null;
    }

    /** Runs Room work off the main thread, as the app does, and waits for it. */
    protected static void offMainThread(Runnable work) throws InterruptedException {
        Thread t = new Thread(work);
        t.start();
        t.join();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a session as LoginPage does after a successful login. */
    protected void loggedInAs(String userId) {
        context().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putString(StringConstants.prefUserID, userId)
                .commit();
    }

    /** Idles the main looper until the condition holds: replies and Room writes run on other threads. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(context(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        return c.get();
    }

    /** Lays out a list so that its rows are bound. */
    protected static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** The texts of a view tree, in order. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) sb.append(t.getText()).append('\n');
            else if (t.getHint() != null) sb.append('[').append(t.getHint()).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
