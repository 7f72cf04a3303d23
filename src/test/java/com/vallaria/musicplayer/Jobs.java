package com.vallaria.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaria.mxmusicplayer.AppEventBus;
import com.belvaria.mxmusicplayer.CardStore;
import com.belvaria.mxmusicplayer.AppDialog;
import com.belvaria.mxmusicplayer.MenuItem2;
import com.belvaria.mxmusicplayer.PlayerDatabaseHelper;
import com.belvaria.mxmusicplayer.PlayerManager2;
import com.belvaria.mxmusicplayer.RemoteConfigHelper;
import com.belvaria.mxmusicplayer.SongRepository;
import com.belvaria.mxmusicplayer.Task;
import com.belvaria.mxmusicplayer.TaskRunner;
import com.belvaria.mxmusicplayer.ThemeManager;
import com.vallaria.musicplayer.services.PlayService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs the app's jobs as the system would: follows started activities and waits for its worker threads. */
final class Jobs {
    private Jobs() {
    }

    /** Idles the main looper (and its clock) until the condition holds; the app's tasks run on real threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            deliverServiceIntents();
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ServiceController<PlayService> service;

    /** As the system does: the first started intent creates PlayService, each one reaches onStartCommand. */
    static PlayService deliverServiceIntents() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null || service.get().getApplication() != RuntimeEnvironment.getApplication()) {
                service = Robolectric.buildService(PlayService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        return service == null ? null : service.get();
    }

    /** Waits until the activity starts another, then creates, starts and resumes that one. */
    static Activity follow(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The launcher's way to the main screen: RedirectionActivity, the splash, then MainActivity. */
    static Activity launchToMain() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return follow(follow(Robolectric.buildActivity(RedirectionActivity.class, launch).setup().get()));
    }

    /** The texts that a person sees on the activity's screen. */
    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts that a person sees in a view, e.g. a dialog's window. */
    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The TextView under the view that shows exactly the text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type under the view, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static long now() {
        return SystemClock.uptimeMillis();
    }

    private static List<JSONObject> defaultCards;

    /**
     * The app's process starts afresh, as on a device: Robolectric keeps one class loader for the tests, so the app's
     * static state (song cache, database, theme, remote config, home cards, bus subscribers, shown dialogs) goes back to a new process's.
     */
    @SuppressWarnings("unchecked")
    static void newProcess() throws Exception {
        ((java.util.Map<?, ?>) field(SongRepository.class, "songCache").get(null)).clear();
        ((List<?>) field(SongRepository.class, "songPaths").get(null)).clear();
        field(SongRepository.class, "loaded").set(null, false);
        field(ThemeManager.class, "currentTheme").set(null, null);
        field(ThemeManager.class, "themeItems").set(null, null);
        field(PlayerDatabaseHelper.class, "instance").set(null, null);
        field(RemoteConfigHelper.class, "remoteConfig").set(null, null);
        field(PlayerManager2.class, "instance").set(null, null);
        List<MenuItem2> cards = (List<MenuItem2>) field(CardStore.class, "defaultCards").get(null);
        if (defaultCards == null) {
            defaultCards = new ArrayList<>();
            for (MenuItem2 card : cards) {
                defaultCards.add(card.toJson());
            }
        }
        cards.clear();
        for (JSONObject card : defaultCards) {
            cards.add(new MenuItem2(card));
        }
        field(CardStore.class, "cards").set(null, null);
        for (String map : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            ((java.util.Map<?, ?>) field(EventBus.class, map).get(EventBus.getDefault())).clear();
        }
        ((java.util.Map<?, ?>) field(AppEventBus.class, "held").get(AppEventBus.getInstance())).clear();
        ((List<?>) field(AppDialog.class, "shown").get(null)).clear();
        // The old process's tasks end with it: one still waiting (for a player that will never come) frees its thread.
        java.util.Map<?, ?> tasks = (java.util.Map<?, ?>) field(TaskRunner.class, "activeTasks").get(null);
        synchronized (tasks) {
            for (Object task : tasks.values()) {
                ((Task) task).cancel();
            }
        }
        // Glide and its application-wide request manager start afresh: a request left by an earlier test would never
        // finish, and a new request for the same artwork would wait on it.
        java.lang.reflect.Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        field(RequestManagerRetriever.class, "applicationManager").set(RequestManagerRetriever.get(), null);
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
