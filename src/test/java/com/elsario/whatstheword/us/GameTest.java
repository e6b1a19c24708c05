/*
 * Drives the word screen through Robolectric from progress saved by the shared game helper,
 * finding letter buttons l1 to l12 and answer cells a1 to a11 by resource name. Helpers tap
 * letters, read the cells and compare letter sets as sorted lists, and each test checks cell
 * backgrounds, panel visibility and coins both on screen and in the saved preferences.
 */
package com.elsario.whatstheword.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppTest {

    /** Taps the enabled letter button that shows the given letter. */
    static void tap(ScaGameActivity g, char letter) {
        // Only enabled buttons are searched and the lowest-numbered match wins, so a repeated
        // letter comes from the first button still offering it; no match fails the test.
        for (int i = 1; i <= 12; i++) {
            if (view(g, "l" + i).isEnabled() && text(g, "l" + i).equals("" + letter)) {
                click(g, "l" + i);
                return;
            }
        }
        throw new AssertionError("no letter " + letter);
    }

    static void spell(ScaGameActivity g, String word) {
        for (char c : word.toCharArray()) tap(g, c);
    }

    /**
     * Empty cells add nothing, so an emptied answer reads as "".
     */
    static String cells(ScaGameActivity g, int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= length; i++) s.append(text(g, "a" + i));
        return s.toString();
    }

    /** The letters on the twelve buttons, sorted, blanks left out. */
    static List<String> letters(ScaGameActivity g) {
        List<String> list = new ArrayList<>();
        // Buttons whose letter went to a cell show blank text, so the size counts the letters
        // still on offer, such as 11 after one tap.
        for (int i = 1; i <= 12; i++) if (!text(g, "l" + i).isEmpty()) list.add(text(g, "l" + i));
        Collections.sort(list);
        return list;
    }

    /**
     * Sorted one-letter strings, duplicates kept, compare directly with letters().
     */
    static List<String> sorted(String word) {
        List<String> list = new ArrayList<>();
        for (char c : word.toCharArray()) list.add("" + c);
        Collections.sort(list);
        return list;
    }

    /**
     * A missing coins entry makes parseInt throw NumberFormatException.
     */
    static int coinsSaved() {
        return Integer.parseInt(prefs().getString(ScaMenLev.COINS_OPEN_, null));
    }

    /**
     * Saved index 44 selects string w45 and shows LEVEL 3, WORD 5, since 44 / 20 + 1 = 3 and 44 %
     * 20 + 1 = 5; index 39 gives LEVEL 2, WORD 20.
     */
    @Test
    public void wordScreenShowsTheWordOfTheProgress() {
        ScaGameActivity g = game(70, 44, 0);
        String word = g.getString(R.string.w45);
        assertEquals("LEVEL 3", text(g, "level_info1"));
        assertEquals("WORD 5", text(g, "level_info2"));
        assertEquals("70", text(g, "coins_num"));
        for (int i = 1; i <= 4; i++) {
            assertNotNull(((ImageView) view(g, "im" + i)).getDrawable());
        }
        for (int i = 1; i <= 11; i++) {
            assertEquals(i <= word.length() ? View.VISIBLE : View.GONE, view(g, "a" + i).getVisibility());
        }
        List<String> shown = letters(g);
        assertEquals(12, shown.size());
        // Each word letter must remove its own copy, so repeated letters need as many buttons; the
        // leftovers must come from the alphabet string.
        for (String c : sorted(word)) assertTrue(shown.remove(c));
        for (String c : shown) assertTrue(g.getString(R.string.alphabet).contains(c));

        g = game(70, 39, 0);
        assertEquals("LEVEL 2", text(g, "level_info1"));
        assertEquals("WORD 20", text(g, "level_info2"));
    }

    @Test
    public void withoutProgressTheWordScreenSendsToLobby() {
        ScaMenLev.level_open = null;
        ScaGameActivity g = Robolectric.buildActivity(ScaGameActivity.class).setup().get();
        assertStarted(g, ScaPreMen.class);
    }

    @Test
    public void rightWordFinishesAndPays() {
        ScaGameActivity g = game(100, 0, 0);
        String word = g.getString(R.string.w1);
        tap(g, word.charAt(0));
        assertEquals("" + word.charAt(0), text(g, "a1"));
        // A placed letter leaves its cell enabled for tapping back and takes its button out of the
        // twelve.
        assertTrue(view(g, "a1").isEnabled());
        assertEquals(11, letters(g).size());
        spell(g, word.substring(1));
        // A right answer turns every cell to alf5, hides the letter buttons and pays 10 coins, 100
        // becoming 110 on screen and saved.
        for (int i = 1; i <= word.length(); i++) assertTrue(shows(view(g, "a" + i).getBackground(), "alf5"));
        assertEquals(View.INVISIBLE, view(g, "letters_block").getVisibility());
        assertEquals(View.VISIBLE, view(g, "true_answer").getVisibility());
        assertEquals("110", text(g, "coins_num"));
        assertEquals(110, coinsSaved());
    }

    @Test
    public void wrongWordFlashesAndUndoReturnsLetter() {
        ScaGameActivity g = game(100, 0, 0);
        String word = g.getString(R.string.w1);
        String wrong = new StringBuilder(word).reverse().toString();
        spell(g, wrong);
        assertTrue(shows(view(g, "a1").getBackground(), "alf_bad"));
        // Once the looper idles 500 ms the alf_bad flash is gone and the wrong letters stay in
        // alf4 cells.
        idle(500);
        assertTrue(shows(view(g, "a1").getBackground(), "alf4"));
        assertEquals(wrong, cells(g, word.length()));
        assertEquals(View.INVISIBLE, view(g, "true_answer").getVisibility());

        // Tapping a filled cell empties and disables it and returns its letter: with five letters
        // placed, 12 - 5 + 1 = 8 buttons hold letters, and the next tap refills that freed cell.
        click(g, "a2");
        assertEquals("", text(g, "a2"));
        assertFalse(view(g, "a2").isEnabled());
        List<String> back = letters(g);
        assertEquals(12 - word.length() + 1, back.size());
        assertTrue(back.contains("" + wrong.charAt(1)));
        tap(g, word.charAt(1));
        assertEquals(word.charAt(1), text(g, "a2").charAt(0));
    }

    @Test
    public void tipPanelOpensAndCloses() {
        ScaGameActivity g = game(100, 0, 0);
        click(g, "tip1");
        assertEquals(View.VISIBLE, view(g, "tips_block").getVisibility());
        assertEquals(g.getString(R.string.tip1), text(g, "tip_text"));
        assertEquals("- 10", text(g, "num_coins_tip"));
        click(g, "no_btn");
        assertEquals(View.GONE, view(g, "tips_block").getVisibility());
        click(g, "tip2");
        assertEquals("  HIDE WRONG\n  LETTERS", text(g, "tip_text"));
        // Opening and closing tips costs nothing; the coin count stays 100.
        assertEquals(100, (int) ScaMenLev.num_coins_main);
    }

    @Test
    public void tipWithTooFewCoinsOpensTasks() {
        // Nine coins are below the 10 a tip costs, so the tasks panel opens instead.
        ScaGameActivity g = game(9, 0, 0);
        click(g, "tip1");
        assertEquals(View.GONE, view(g, "tips_block").getVisibility());
        assertEquals(View.VISIBLE, view(g, "over_block").getVisibility());
    }

    @Test
    public void tipOneFixesNextLetterAndFinishesOnTheLast() {
        ScaGameActivity g = game(100, 0, 0);
        String word = g.getString(R.string.w1);
        String wrong = word.substring(1, 2);
        tap(g, wrong.charAt(0));
        click(g, "tip1");
        // Confirming tip1 with the wrong second letter in a1 takes 10 coins, locks the right first
        // letter there and sends the wrong one back to the buttons.
        click(g, "yes_btn");
        assertEquals(90, coinsSaved());
        assertEquals("" + word.charAt(0), text(g, "a1"));
        assertFalse(view(g, "a1").isEnabled());
        assertEquals("", text(g, "a2"));
        assertEquals(View.GONE, view(g, "tips_block").getVisibility());
        assertEquals(11, letters(g).size());

        for (int i = 1; i < word.length(); i++) {
            click(g, "tip1");
            click(g, "yes_btn");
        }
        assertEquals(word, cells(g, word.length()));
        assertEquals(View.VISIBLE, view(g, "true_answer").getVisibility());
        // Every letter came from a 10-coin tip and finishing still pays 10: a five-letter word
        // leaves 100 - 50 + 10 = 60.
        assertEquals(100 - 10 * word.length() + 10, coinsSaved());
    }

    @Test
    public void tipTwoLeavesOnlyTheWordsLetters() {
        ScaGameActivity g = game(100, 0, 0);
        String word = g.getString(R.string.w1);
        tap(g, word.charAt(0));
        click(g, "tip2");
        // Tip2 empties every cell, leaves only the word's letters on the buttons and disables
        // itself until the next word.
        click(g, "yes_btn");
        assertEquals(90, coinsSaved());
        assertEquals("", cells(g, word.length()));
        assertEquals(sorted(word), letters(g));
        assertFalse(view(g, "tip2").isEnabled());
        spell(g, word);
        assertEquals(View.VISIBLE, view(g, "true_answer").getVisibility());
    }

    @Test
    public void tasksHideDoneOnesAndClose() {
        // With four events used and YOUTUBE_COINS_ at "0", the coin count opens the tasks panel
        // with only task2 hidden.
        ScaGameActivity g = game(100, 0, 4);
        prefs().edit().putString(ScaMenLev.YOUTUBE_COINS_, "0").commit();
        click(g, "coins_num");
        assertEquals(View.VISIBLE, view(g, "over_block").getVisibility());
        for (int i = 1; i <= 6; i++) {
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, view(g, "task" + i).getVisibility());
        }
        click(g, "close_tasks");
        assertEquals(View.GONE, view(g, "over_block").getVisibility());
    }

    @Test
    public void fromFiveEventsNoTableOffersStartOver() {
        // Five used events show no_table instead; no_no and no_close keep the saved level, and
        // no_yes resets coins to 100 and the level to 0.
        ScaGameActivity g = game(5, 30, 5);
        click(g, "coins_num");
        assertEquals(View.GONE, view(g, "over_block").getVisibility());
        assertEquals(View.VISIBLE, view(g, "no_table").getVisibility());
        assertEquals(g.getString(R.string.no_task), text(g, "no_top_text"));
        assertEquals(g.getString(R.string.task_no), text(g, "no_dop_text"));
        click(g, "no_no");
        assertEquals(View.GONE, view(g, "no_table").getVisibility());
        click(g, "coins_num");
        click(g, "no_close");
        assertEquals(View.GONE, view(g, "no_table").getVisibility());
        assertEquals("30", prefs().getString(ScaMenLev.LEVEL_OPEN_, null));

        click(g, "coins_num");
        click(g, "no_yes");
        assertEquals(100, coinsSaved());
        assertEquals("0", prefs().getString(ScaMenLev.LEVEL_OPEN_, null));
        assertStarted(g, ScaMenLev.class);
    }

    @Test
    public void nextWordSavesProgressAndBuildsIt() {
        ScaGameActivity g = game(100, 0, 0);
        click(g, "tip2");
        click(g, "yes_btn");
        spell(g, g.getString(R.string.w1));
        click(g, "next_button");
        idle(0);
        // Next saves index 1 and rebuilds the screen for word 2 with empty alf4 cells, twelve
        // letters and tip2 enabled again.
        assertEquals("1", prefs().getString(ScaMenLev.LEVEL_OPEN_, null));
        assertEquals("WORD 2", text(g, "level_info2"));
        assertTrue(view(g, "tip2").isEnabled());
        assertEquals(View.VISIBLE, view(g, "letters_block").getVisibility());
        String next = g.getString(R.string.w2);
        assertEquals("", cells(g, next.length()));
        assertTrue(shows(view(g, "a1").getBackground(), "alf4"));
        assertEquals(12, letters(g).size());
        spell(g, next);
        assertEquals(View.VISIBLE, view(g, "true_answer").getVisibility());
    }

    @Test
    public void afterTheLastWordNextOpensMenu() {
        // Index 99 is w100, the last word: next_button then reads in_menu, opens the level menu
        // and leaves the saved index at 99.
        ScaGameActivity g = game(100, 99, 0);
        spell(g, g.getString(R.string.w100));
        assertEquals(g.getString(R.string.in_menu), text(g, "next_button"));
        click(g, "next_button");
        assertStarted(g, ScaMenLev.class);
        assertEquals("99", prefs().getString(ScaMenLev.LEVEL_OPEN_, null));
    }

    @Test
    public void backOpensMenuAndFinishes() {
        ScaGameActivity g = game(100, 0, 0);
        click(g, "back");
        assertStarted(g, ScaMenLev.class);
        assertTrue(g.isFinishing());
        g = game(100, 0, 0);
        g.onBackPressed();
        assertStarted(g, ScaMenLev.class);
        assertTrue(g.isFinishing());
    }
}
