/*
 * Tests DictionaryFactory and DictionaryStringArray under Robolectric: a theme name yields its
 * string-array words upper-cased, each once before any repeats, and stores a category label
 * through SharedPrefranceChecker. A name that is not a theme still yields words, and the
 * custom-list flag switches any theme to the words in MainActivity.list. An empty array must give
 * null rather than hang. MainActivity.list is static and shared between tests, so end() clears it
 * after each.
 */
package com.dravorio.game.wordsearch.dictionary;

import static org.junit.Assert.*;

import android.content.Context;

import com.dravorio.game.wordsearch.Common.MainActivity;
import com.dravorio.game.wordsearch.Common.SharedPrefranceChecker;
import com.dravorio.game.wordsearch.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DictionaryFactoryTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own factory.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final DictionaryFactory factory = new DictionaryFactory(ctx);
    private static final List<String> CUSTOM = Arrays.asList("apple", "bread", "chair");

    @After
    public void end() {
        MainActivity.list.clear();
    }

    /**
     * Bounds of 1 to 100 filter nothing; since repeats collapse in the set, a result equal to a
     * set of n words proves all n draws differed.
     */
    private static Set<String> draw(IDictionary d, int n) {
        Set<String> s = new HashSet<>();
        for (int i = 0; i < n; i++) s.add(d.getNextWord(1, 100));
        return s;
    }

    private static Set<String> upper(List<String> words) {
        Set<String> s = new HashSet<>();
        for (String w : words) s.add(w.toUpperCase());
        return s;
    }

    @Test
    public void themeWordsOnceEachUpperCasedWithinBoundsAndPoolReused() {
        String[] animals = ctx.getResources().getStringArray(R.array.WORDS_ANIMALS);
        IDictionary d = factory.getDictionary("ANIMALS");
        assertEquals(upper(Arrays.asList(animals)), draw(d, animals.length));
        assertEquals("Animals", new SharedPrefranceChecker(ctx).loadCategoryLabel());
        // The same object comes back for the same theme, so its draw state carries over between
        // requests.
        assertSame(d, factory.getDictionary("ANIMALS"));
        IDictionary two = new DictionaryStringArray(new String[]{"ab", "abcde"});
        // Only ABCDE fits 5 to 5; ten draws, more than the two words held, check that words are
        // reused once used up and that AB is never returned.
        for (int i = 0; i < 10; i++) assertEquals("ABCDE", two.getNextWord(5, 5));
    }

    @Test
    public void unknownNameGivesSomeThemeCustomFlagGivesCustomWords() {
        // 300 draws within 3 to 11 must never give null, whatever dictionary RANDOM maps to.
        for (int i = 0; i < 300; i++) assertNotNull(factory.getDictionary("RANDOM").getNextWord(3, 11));
        MainActivity.list.addAll(CUSTOM);
        IDictionary d = factory.getDictionary("NO_SUCH_THEME");
        assertNotNull(d.getNextWord(3, 11));
        assertNotEquals("testlol", new SharedPrefranceChecker(ctx).loadCategoryLabel());
        // With the flag set, even ANIMALS gives the words from MainActivity.list, upper-cased,
        // each once in three draws.
        new SharedPrefranceChecker(ctx).setCustomList(true);
        assertEquals(upper(CUSTOM), draw(factory.getDictionary("ANIMALS"), CUSTOM.size()));
    }

    @Test
    public void emptyListGivesNullInsteadOfLooping() throws Exception {
        IDictionary d = new DictionaryStringArray(new String[0]);
        // The draws run on a daemon thread with a five-second limit, so an endless loop on the
        // empty array fails with a TimeoutException instead of hanging, and the JVM can still
        // exit.
        assertTrue(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }).submit(() -> d.getNextWord(3, 5) == null && d.getNextWordCustom(3, 5) == null).get(5, TimeUnit.SECONDS));
    }
}
