/*
 * Robolectric tests that play WordSearchActivity on the Animals category, with the main looper on
 * its own thread, so every touch of the activity goes through ui() or get(), which run on that
 * thread and wait. Tests read the grid letters and word list back from the views, find where each
 * word lies with spots(), and play it by sending touch events at cell centres; game time moves
 * only through ShadowSystemClock. Static state carries between tests: end() destroys the activity
 * and clears MainActivity.list, and found words are read from the static
 * WordBoxController.wordsFound.
 */
package com.dravorio.game.wordsearch.Common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.controller.WordBoxController;
import com.dravorio.game.wordsearch.model.Theme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

// The timer reposts itself with no delay: the main looper runs on its own thread, every call goes through ui().
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class WordSearchActivityTest {
    /**
     * Category 3 is the one the activity labels "Animals".
     */
    private static final int ANIMALS = 3;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPrefranceChecker prefs = new SharedPrefranceChecker(ctx);
    private ActivityController<WordSearchActivity> ac;
    private WordSearchActivity a;

    private static void ui(Runnable r) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(r);
        // The empty second call waits until everything r posted without delay has run, since the
        // queue is first-in first-out, so effects of those posts are visible on return.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> { });
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Supplier<T> s) {
        // The one-element array lets the lambda hand its result back from the main thread.
        Object[] o = new Object[1];
        ui(() -> o[0] = s.get());
        return (T) o[0];
    }

    private void start() {
        ui(() -> a = (ac = Robolectric.buildActivity(WordSearchActivity.class,
                new Intent(ctx, WordSearchActivity.class).putExtra("Catagory", ANIMALS)).setup()).get());
    }

    @After
    public void end() {
        // MainActivity.list is static and one test fills it, so it is emptied here along with the
        // activity teardown.
        if (ac != null) ui(() -> { ac.pause().stop().destroy(); MainActivity.list.clear(); });
    }

    private static void advance(long ms) {
        // Moving the clock makes delayed tasks, such as timer ticks, due; the empty ui() call lets
        // the main thread run them before the test reads anything.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        ui(() -> { });
    }

    private String text(int id) {
        return get(() -> ((TextView) a.findViewById(id)).getText().toString());
    }

    private static int secs(String t) {
        // Parses "m:ss" into seconds: "1:05" becomes 105, divided by 100 gives 1 minute (60), plus
        // the 5 after the colon, giving 65; "0:00" gives 0.
        return Integer.parseInt(t.replace(":", "")) / 100 * 60 + Integer.parseInt(t.substring(t.indexOf(':') + 1));
    }

    private View cell(int x, int y) {
        // The grid array is indexed row first, so y comes before x.
        return a.getControl().getGridManager().getGridView()[y][x];
    }

    private static int bg(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private WordBoxController box() {
        return (WordBoxController) ((GridView) a.findViewById(R.id.wordBox)).getAdapter();
    }

    private List<String> words() {
        return get(() -> {
            List<String> w = new ArrayList<>();
            for (int i = 0; i < box().getCount(); i++) w.add(box().getItem(i));
            return w;
        });
    }

    private String letters() {
        return get(() -> {
            StringBuilder s = new StringBuilder();
            for (View[] row : a.getControl().getGridManager().getGridView())
                for (View v : row) s.append(((TextView) v).getText());
            return s.toString();
        });
    }

    // every straight line {x1, y1, x2, y2} of the grid that reads w
    private List<int[]> spots(String w) {
        String l = letters();
        // n is the side length (49 letters gives 7) and k is the index of the word's last letter.
        int n = (int) Math.sqrt(l.length()), k = w.length() - 1;
        List<int[]> r = new ArrayList<>();
        for (int c = 0; c < n * n; c++)
            for (int d = 0; d < 9; d++) {
                // The nine values of d give dx and dy from -1 to 1: d = 5 reads rightward (1, 0)
                // and d = 7 reads downward (0, 1); d = 4 would not move and is skipped by the loop
                // condition.
                int x = c % n, y = c / n, dx = d % 3 - 1, dy = d / 3 - 1, i = 0;
                while (d != 4 && i <= k && x + dx * i >= 0 && x + dx * i < n && y + dy * i >= 0 && y + dy * i < n
                        && l.charAt((y + dy * i) * n + x + dx * i) == w.charAt(i)) i++;
                // A line is kept only when all k + 1 letters matched inside the grid; it is stored
                // as start and end cells.
                if (i > k) r.add(new int[]{x, y, x + dx * k, y + dy * k});
            }
        return r;
    }

    private void touch(int action, int x, int y) {
        ui(() -> {
            View g = a.findViewById(R.id.gridTable);
            int n = a.getControl().getGridSize();
            // The event lands at the centre of cell (x, y): with 7 cells on a 700-pixel side, x =
            // 2 gives 250.
            MotionEvent e = MotionEvent.obtain(0, 0, action, (x + .5f) * g.getWidth() / n, (y + .5f) * g.getHeight() / n, 0);
            g.dispatchTouchEvent(e);
            e.recycle();
        });
    }

    private void drag(int[] s) {
        // Press on the first cell, move to the last and lift there, so the selection spans the
        // whole line.
        touch(MotionEvent.ACTION_DOWN, s[0], s[1]);
        touch(MotionEvent.ACTION_MOVE, s[2], s[3]);
        touch(MotionEvent.ACTION_UP, s[2], s[3]);
    }

    // drags w's lines until the game takes it; a word is placed at exactly one of them
    private int[] find(String w) {
        // A word can read along more than one line, for example when it is a palindrome, and only
        // the line where it was placed is accepted, so each is tried until the word is taken.
        for (int[] s : spots(w)) {
            drag(s);
            if (WordBoxController.wordsFound.containsKey(w)) return s;
        }
        throw new AssertionError("not found: " + w);
    }

    private void findAll() {
        for (String w : words()) if (!WordBoxController.wordsFound.containsKey(w)) find(w);
    }

    private void click(View v) {
        ui(v::performClick);
    }

    private Dialog tapAndDialog(int id) {
        click(get(() -> a.findViewById(id)));
        // 600 ms of clock time lets the dialog opened by the click be shown before it is fetched.
        advance(600);
        return get(ShadowDialog::getLatestDialog);
    }

    private List<Integer> cellColors(int[] s) {
        return get(() -> {
            List<Integer> r = new ArrayList<>();
            // n is the number of steps along the line, and signum gives the step direction: from
            // (1,1) to (3,3), n = 2 and the cells are (1,1), (2,2) and (3,3).
            int n = Math.max(Math.abs(s[2] - s[0]), Math.abs(s[3] - s[1]));
            for (int i = 0; i <= n; i++)
                r.add(bg(cell(s[0] + Integer.signum(s[2] - s[0]) * i, s[1] + Integer.signum(s[3] - s[1]) * i)));
            return r;
        });
    }

    private boolean allPlain() {
        return get(() -> {
            for (View[] row : a.getControl().getGridManager().getGridView())
                for (View v : row) if (bg(v) != Theme.PLAIN.background) return false;
            return true;
        });
    }

    @Test
    public void openShowsGridWordsLabelAndTimer() {
        start();
        // The default grid is 7 by 7, so 49 capital letters; the word count matches the list,
        // nothing is found yet and the timer reads 0:00 until the clock moves.
        assertTrue(letters().matches("[A-Z]{49}"));
        assertFalse(words().isEmpty());
        assertEquals(String.valueOf(words().size()), text(R.id.wordcount));
        assertEquals("0", text(R.id.wordremain));
        assertEquals("Animals", text(R.id.categoryname));
        assertEquals("0:00", text(R.id.timervalue_txt));
        advance(2000);
        assertTrue(secs(text(R.id.timervalue_txt)) >= 2);
    }

    @Test
    public void everyListedWordLiesInTheGrid() {
        // At difficulty 5 the listed words are distinct, between 3 and 5 letters long, and each
        // lies along some line of the grid.
        prefs.setDificulty(5);
        start();
        List<String> w = words();
        assertEquals(w.size(), new HashSet<>(w).size());
        for (String s : w) {
            assertTrue(s, s.length() >= 3 && s.length() <= 5);
            assertFalse(s, spots(s).isEmpty());
        }
    }

    @Test
    public void dragOverWordMarksItInItsColour() {
        start();
        String w = words().get(0);
        int[] s = spots(w).get(0);
        // While dragging, letterBox shows the letters so far; ACTION_CANCEL drops that selection
        // without finding anything, and find() then commits the word.
        touch(MotionEvent.ACTION_DOWN, s[0], s[1]);
        touch(MotionEvent.ACTION_MOVE, s[2], s[3]);
        assertEquals(w, text(R.id.letterBox));
        assertEquals(View.VISIBLE, (int) get(() -> a.findViewById(R.id.letterBox).getVisibility()));
        touch(MotionEvent.ACTION_CANCEL, s[2], s[3]);
        s = find(w);
        // wordsFound maps each word to a colour resource; both the word's cells and its entry in
        // the word box take that colour.
        int color = ctx.getColor(WordBoxController.wordsFound.get(w));
        for (int c : cellColors(s)) assertEquals(color, c);
        assertEquals(color, (int) get(() -> bg(box().getView(0, null, (ViewGroup) a.findViewById(R.id.wordBox)))));
        assertEquals("1", text(R.id.wordremain));
        assertEquals(View.INVISIBLE, (int) get(() -> a.findViewById(R.id.letterBox).getVisibility()));
    }

    @Test
    public void dragOverNoWordFindsNothingAndClears() {
        start();
        String l = letters();
        List<String> w = words();
        int c = 0;
        while (c % 7 > 4 || w.contains(l.substring(c, c + 3)) || w.contains(new StringBuilder(l.substring(c, c + 3)).reverse().toString())) c++;
        drag(new int[]{c % 7, c / 7, c % 7 + 2, c / 7});
        assertTrue(WordBoxController.wordsFound.isEmpty());
        assertEquals("0", text(R.id.wordremain));
        assertTrue(allPlain());
        assertEquals(View.INVISIBLE, (int) get(() -> a.findViewById(R.id.letterBox).getVisibility()));
    }

    @Test
    public void wordFoundTwiceCountsOnce() {
        start();
        String w = words().get(0);
        int[] s = find(w);
        List<Integer> colors = cellColors(s);
        // Dragging an already found word again changes no colours and adds no count.
        drag(s);
        assertEquals(colors, cellColors(s));
        assertEquals(1, WordBoxController.wordsFound.size());
        assertEquals("1", text(R.id.wordremain));
    }

    @Test
    public void lastWordEndsGameAndKeepsBest() {
        start();
        // Three seconds pass before the words are found; the last one stops the game, shows the
        // result dialog and records the final time as the best, after which the timer no longer
        // moves.
        advance(3000);
        findAll();
        String t = text(R.id.timervalue_txt);
        assertFalse(get(() -> a.getControl().isGameRunning()));
        assertTrue(get(() -> a.dialog.isShowing()));
        assertTrue(secs(t) >= 3);
        assertEquals(t, get(() -> a.getControl().getCurrentHighScore()));
        advance(5000);
        assertEquals(t, text(R.id.timervalue_txt));
    }

    @Test
    public void slowerGameKeepsBestTime() {
        // With this flag set, the overflow icon starts a new game at once instead of asking.
        prefs.setNweGameDialog(true);
        start();
        findAll();
        String best = text(R.id.timervalue_txt);
        tapAndDialog(R.id.ic_overflow_icon);
        assertTrue(get(() -> a.getControl().isGameRunning()));
        // The second game is made five seconds slower than the first, so the best stays unchanged
        // and the result text ends with it.
        advance(secs(best) * 1000 + 5000);
        findAll();
        assertEquals(best, get(() -> a.getControl().getCurrentHighScore()));
        assertTrue(get(() -> ((TextView) ((ViewGroup) a.dialog.findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString().endsWith("\nBest " + best)));
        assertTrue(secs(text(R.id.timervalue_txt)) > secs(best));
    }

    @Test
    public void pauseResumeRestartHome() {
        start();
        find(words().get(0));
        // While the pause dialog shows, neither clock time nor a pause and resume of the activity
        // moves the timer; resumebtn restarts it, so one more second shows between 1 and 4 seconds
        // gained.
        Dialog d = tapAndDialog(R.id.pause_btn);
        assertTrue(d.isShowing());
        String t = text(R.id.timervalue_txt);
        advance(10000);
        assertEquals(t, text(R.id.timervalue_txt));
        ui(() -> ac.pause().resume());
        advance(10000);
        assertEquals(t, text(R.id.timervalue_txt));
        click(d.findViewById(R.id.resumebtn));
        advance(1000);
        int s = secs(text(R.id.timervalue_txt)) - secs(t);
        assertTrue(s >= 1 && s < 5);
        assertFalse(d.isShowing());
        // restartbtn clears found words, timer, count and cell colours and keeps the game running;
        // homebtn starts MainActivity and finishes this activity.
        click(tapAndDialog(R.id.pause_btn).findViewById(R.id.restartbtn));
        assertTrue(WordBoxController.wordsFound.isEmpty());
        assertEquals("0:00", text(R.id.timervalue_txt));
        assertEquals("0", text(R.id.wordremain));
        assertTrue(allPlain());
        assertTrue(get(() -> a.getControl().isGameRunning()));
        click(tapAndDialog(R.id.pause_btn).findViewById(R.id.homebtn));
        assertEquals(MainActivity.class.getName(), get(() -> shadowOf(a).getNextStartedActivity().getComponent().getClassName()));
        assertTrue(get(() -> a.isFinishing()));
    }

    @Test
    public void newGameDialogThenRememberedClose() {
        start();
        find(words().get(0));
        click(tapAndDialog(R.id.ic_overflow_icon).findViewById(R.id.newgamebtn));
        assertTrue(WordBoxController.wordsFound.isEmpty());
        assertEquals("0:00", text(R.id.timervalue_txt));
        Dialog d = tapAndDialog(R.id.ic_overflow_icon);
        // closebtn stores the new-game flag, so the next overflow tap restarts the game directly,
        // and the dialog returned is the same one, still hidden.
        click(d.findViewById(R.id.closebtn));
        assertTrue(prefs.loadNewGameDialog());
        find(words().get(0));
        assertSame(d, tapAndDialog(R.id.ic_overflow_icon));
        assertFalse(d.isShowing());
        assertTrue(WordBoxController.wordsFound.isEmpty());
    }

    @Test
    public void backOpensHome() {
        start();
        ui(() -> a.onBackPressed());
        assertEquals(MainActivity.class.getName(), get(() -> shadowOf(a).getNextStartedActivity().getComponent().getClassName()));
        assertTrue(get(() -> a.isFinishing()));
    }

    @Test
    public void recreateKeepsGridWordsAndFound() {
        start();
        String l = letters(), w = words().get(0);
        List<String> ws = words();
        int[] s = find(w);
        List<Integer> colors = cellColors(s);
        ui(() -> {
            Bundle b = new Bundle();
            // The state is saved into a bundle before the old activity is destroyed, and the new
            // one is set up from it with the same intent; grid, list, found word and colours must
            // all come back, and a repeat drag still counts once.
            ac.pause().saveInstanceState(b).stop().destroy();
            a = (ac = Robolectric.buildActivity(WordSearchActivity.class, a.getIntent()).setup(b)).get();
        });
        assertEquals(l, letters());
        assertEquals(ws, words());
        assertTrue(WordBoxController.wordsFound.containsKey(w));
        assertEquals("1", text(R.id.wordremain));
        assertEquals(colors, cellColors(s));
        drag(s);
        assertEquals(1, WordBoxController.wordsFound.size());
    }

    @Test
    public void noInterstitialAndGameGoesOn() {
        start();
        // Five seconds in, no dialog has appeared and the timer has kept running.
        advance(5000);
        assertNull(get(ShadowDialog::getLatestDialog));
        assertTrue(secs(text(R.id.timervalue_txt)) >= 5);
        find(words().get(0));
        assertEquals("1", text(R.id.wordremain));
    }

    @Test
    public void difficultyNineGivesNineByNineGrid() {
        // Difficulty 9 gives 81 letters in 9 rows of gridTable.
        prefs.setDificulty(9);
        start();
        assertTrue(letters().matches("[A-Z]{81}"));
        assertEquals(9, (int) get(() -> ((ViewGroup) a.findViewById(R.id.gridTable)).getChildCount()));
    }

    @Test
    public void themeRedPaintsTheGrid() {
        // The stored theme sets both the cell background and the letter colour.
        prefs.setTheme("RED");
        start();
        assertEquals(Theme.RED.background, (int) get(() -> bg(cell(0, 0))));
        assertEquals(Theme.RED.letter, (int) get(() -> ((TextView) cell(6, 6)).getCurrentTextColor()));
    }

    @Test
    public void musicOffIsSilentSingleNotePlays() {
        prefs.setMusicState(false);
        prefs.setMusic("note3");
        start();
        // The pool is read through the controller's soundManager field. With music off, the drag
        // loads no sound, so reporting pianoc as loaded throws; music is then switched on after
        // launch, and the next drag loads and plays pianoc.
        SoundPool pool = get(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(a.getControl(), "soundManager"), "soundPool"));
        int[] s = spots(words().get(0)).get(0);
        drag(s);
        ui(() -> assertThrows(IllegalArgumentException.class, () -> shadowOf(pool).notifyResourceLoaded(R.raw.pianoc, true)));
        prefs.setMusicState(true);
        drag(s);
        ui(() -> shadowOf(pool).notifyResourceLoaded(R.raw.pianoc, true));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.pianoc));
    }

    @Test
    public void singleColourMarksFoundWord() {
        // With single selection, every found word takes the stored drawable selected_g2, in
        // wordsFound and as the word box item's background.
        prefs.setSelection("single");
        prefs.setColor("selectedg2");
        start();
        String w = words().get(0);
        find(w);
        assertEquals(R.drawable.selected_g2, (int) WordBoxController.wordsFound.get(w));
        assertEquals(R.drawable.selected_g2, (int) get(() ->
                shadowOf(box().getView(0, null, (ViewGroup) a.findViewById(R.id.wordBox)).getBackground()).getCreatedFromResId()));
    }

    @Test
    public void customWordsFlagFillsTheGame() {
        // Twenty lowercase words go into the static list before launch; with the custom flag set,
        // the game draws its words only from them in upper case and labels the category CUSTOM.
        List<String> custom = Arrays.asList("apple", "bread", "chair", "delta", "eagle", "flute", "grape", "house",
                "igloo", "jelly", "kite", "lemon", "mango", "night", "ocean", "piano", "queen", "river", "stone", "tiger");
        ui(() -> MainActivity.list.addAll(custom));
        prefs.setCustomList(true);
        start();
        Set<String> upper = new HashSet<>();
        for (String c : custom) upper.add(c.toUpperCase());
        assertFalse(words().isEmpty());
        assertTrue(upper.containsAll(words()));
        assertEquals("CUSTOM", text(R.id.categoryname));
    }
}
