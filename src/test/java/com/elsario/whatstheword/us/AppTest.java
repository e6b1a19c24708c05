package com.elsario.whatstheword.us;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: saved progress, screens opened as the app opens them. */
abstract class AppTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(ScaMenLev.LEVELS_, Context.MODE_PRIVATE);
    }

    /** Saves coins, progress and used events as the app stores them. */
    static void save(int coins, int level, int events) {
        // Clearing first keeps keys from an earlier test from leaking in; values go in as strings
        // because that is how the app reads them.
        prefs().edit().clear().putString(ScaMenLev.COINS_OPEN_, "" + coins)
                .putString(ScaMenLev.LEVEL_OPEN_, "" + level).putString(ScaMenLev.EVENTS_, "" + events)
                .putString(ScaMenLev.NUM_TASK, "0").commit();
    }

    static ScaMenLev menu() {
        return Robolectric.buildActivity(ScaMenLev.class).setup().get();
    }

    /** The word screen as the menu opens it, after the menu has read the saved progress. */
    static ScaGameActivity game(int coins, int level, int events) {
        save(coins, level, events);
        // The menu loads saved progress into ScaMenLev's static fields, and the word screen reads
        // those fields rather than the saved file.
        menu();
        return Robolectric.buildActivity(ScaGameActivity.class).setup().get();
    }

    static void idle(long millis) {
        // Runs main-looper tasks due within the given time, such as a delayed reset of cell
        // backgrounds.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    static <T extends android.view.View> T view(Activity a, String name) {
        // Ids are looked up by name, so an unknown name gives id 0 and a null view.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    static void click(Activity a, String name) {
        view(a, name).performClick();
    }

    /** True when the drawable was loaded from the named drawable resource. */
    static boolean shows(Drawable d, String name) {
        Context c = RuntimeEnvironment.getApplication();
        // Drawables loaded from the same resource share one constant state, so identity here means
        // the same image.
        return d != null && d.getConstantState() == c.getDrawable(
                c.getResources().getIdentifier(name, "drawable", c.getPackageName())).getConstantState();
    }

    static void assertStarted(Activity from, Class<?> screen) {
        // Takes the intent off the queue, so a second call sees the next one; with none started
        // this throws rather than failing the assert.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
