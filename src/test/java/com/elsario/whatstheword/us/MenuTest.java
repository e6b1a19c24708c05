/*
 * Checks the lobby and the level menu ScaMenLev through Robolectric, seeding the saved preferences
 * before each menu is built and then reading the level grid, the stored strings and which screen
 * each button starts. The grid shows five levels of twenty words, derived from the saved word
 * index.
 */
package com.elsario.whatstheword.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

    @Test
    public void lobbyPlayOpensLevelMenu() {
        ScaPreMen lobby = Robolectric.buildActivity(ScaPreMen.class).setup().get();
        click(lobby, "play");
        assertStarted(lobby, ScaMenLev.class);
    }

    @Test
    public void firstRunSeedsProgress() {
        // With nothing saved, building the menu stores 100 coins and a zero level, event count and
        // task count, and unlocks only level 1 at 0/20.
        prefs().edit().clear().commit();
        ScaMenLev menu = menu();
        assertEquals("100", prefs().getString(ScaMenLev.COINS_OPEN_, null));
        assertEquals("0", prefs().getString(ScaMenLev.LEVEL_OPEN_, null));
        assertEquals("0", prefs().getString(ScaMenLev.EVENTS_, null));
        assertEquals("0", prefs().getString(ScaMenLev.NUM_TASK, null));
        assertEquals("0/20", text(menu, "lvls_1_count"));
        assertTrue(view(menu, "lvls_1_b").isEnabled());
        assertFalse(view(menu, "lvls_2_b").isEnabled());
    }

    /** Finished, current and locked levels for a level in the middle and for the last word. */
    @Test
    public void gridShowsSavedProgress() {
        // Each case is saved index, current level and words done: 47 gives level 3 with 7 done (47
        // / 20 + 1 and 47 % 20), and 99 gives level 5 with 19.
        int[][] cases = {{47, 3, 7}, {99, 5, 19}};
        for (int[] c : cases) {
            save(30, c[0], 0);
            ScaMenLev menu = menu();
            // Building the menu loads the saved coins into the static num_coins_main.
            assertEquals(30, (int) ScaMenLev.num_coins_main);
            for (int n = 1; n <= 5; n++) {
                ImageView img = view(menu, "lvls_" + n + "_img");
                View count = view(menu, "lvls_" + n + "_count");
                assertEquals(n <= c[1], view(menu, "lvls_" + n + "_b").isEnabled());
                assertEquals(n == c[1] ? View.VISIBLE : View.GONE, count.getVisibility());
                // The current level shows its count instead of an image; earlier levels show
                // complete_lvl and later ones lock_img.
                if (n == c[1]) {
                    assertEquals(View.GONE, img.getVisibility());
                    assertEquals(c[2] + "/20", text(menu, "lvls_" + n + "_count"));
                } else {
                    assertEquals(View.VISIBLE, img.getVisibility());
                    assertTrue(shows(img.getDrawable(), n < c[1] ? "complete_lvl" : "lock_img"));
                }
            }
        }
    }

    @Test
    public void levelButtonOpensWordScreen() {
        save(100, 0, 0);
        ScaMenLev menu = menu();
        click(menu, "lvls_1_b");
        assertStarted(menu, ScaGameActivity.class);
    }

    @Test
    public void backOpensLobby() {
        save(100, 0, 0);
        ScaMenLev menu = menu();
        click(menu, "back");
        assertStarted(menu, ScaPreMen.class);
        // The back button opens the lobby without finishing the menu, while system back opens it
        // and finishes.
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertStarted(menu, ScaPreMen.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void resetRestoresCoinsAndLevelOnYesOnly() {
        save(40, 47, 3);
        ScaMenLev menu = menu();
        click(menu, "reset");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.menu_reset1), shadowOf(dialog).getTitle().toString());
        // Answering no leaves coins at 40 and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("40", prefs().getString(ScaMenLev.COINS_OPEN_, null));
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        click(menu, "reset");
        // Yes resets coins to 100 and the index to 0 but keeps the 3 used events, then opens the
        // word screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("100", prefs().getString(ScaMenLev.COINS_OPEN_, null));
        assertEquals("0", prefs().getString(ScaMenLev.LEVEL_OPEN_, null));
        assertEquals("3", prefs().getString(ScaMenLev.EVENTS_, null));
        assertStarted(menu, ScaGameActivity.class);
    }
}
