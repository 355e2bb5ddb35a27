package com.dravorio.game.wordsearch.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;

import com.dravorio.game.wordsearch.Common.CustomFontview;
import com.dravorio.game.wordsearch.Common.MainActivity;
import com.dravorio.game.wordsearch.Common.SharedPrefranceChecker;
import com.dravorio.game.wordsearch.Common.WordSearchActivity;
import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.dictionary.DictionaryFactory;
import com.dravorio.game.wordsearch.dictionary.IDictionary;
import com.dravorio.game.wordsearch.model.Grid;
import com.dravorio.game.wordsearch.model.Theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import im.delight.android.audio.SoundManager;

/**
 * Runs one game of the category: builds the grid, hands it to the grid and word list controllers,
 * plays the notes, ends the game on the last word and keeps the category's best time.
 */
public class WordSearchActivityController {

    // the 8 straight directions a word can lie in
    private static final int[][] DIRECTIONS = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}};

    // the notes in the order MainActivity.DialogSingleMusic stores them, "note1" to "note11"
    private static final int[] NOTES = {R.raw.painob, R.raw.painobb, R.raw.pianoc, R.raw.pianocc,
            R.raw.pianod, R.raw.pianoe, R.raw.pianoeb, R.raw.painof, R.raw.pianoff, R.raw.painog,
            R.raw.painogg};

    private final WordSearchActivity activity;
    private final String category;
    private final SharedPrefranceChecker sharedPrefranceChecker;
    private final DictionaryFactory dictionaryFactory;
    private final TextViewGridController gridManager;
    private final WordBoxController wordBoxController;
    private final SoundManager soundManager;
    private final Random random = new Random();
    private Grid grid;
    private boolean running, paused;
    // the time of the last finished game, in ms
    private long lastTime;

    public WordSearchActivityController(WordSearchActivity activity, String category) {
        this.activity = activity;
        this.category = category;
        sharedPrefranceChecker = new SharedPrefranceChecker(activity);
        dictionaryFactory = new DictionaryFactory(activity);
        gridManager = new TextViewGridController(this);
        wordBoxController = new WordBoxController(activity.findViewById(R.id.wordBox),
                activity.findViewById(R.id.letterBox), activity,
                activity.findViewById(R.id.wordcount),
                activity.findViewById(R.id.wordremain));
        soundManager = new SoundManager(activity, 1);
        soundManager.start();
    }

    /**
     * null starts a new game; otherwise the grid, its words, the found words and the timer's
     * banked time come back from saveState.
     */
    @SuppressWarnings("unchecked")
    public void restoreState(Bundle state) {
        if (state == null) {
            newWordSearch();
            return;
        }
        grid = new Grid(state.getString("letters"), state.getStringArrayList("words"), state.getIntArray("places"));
        WordBoxController.wordsFound.clear();
        WordBoxController.wordsFound.putAll((HashMap<String, Integer>) state.getSerializable("found"));
        running = state.getBoolean("running");
        lastTime = state.getLong("time");
        WordSearchActivity.timeSwapBuff = state.getLong("swap");
        if (!running) {
            WordSearchActivity.customHandler.removeCallbacks(WordSearchActivity.updateTimerThread);
            WordSearchActivity.timertext.setText(time(lastTime));
        }
        showGrid(state.getIntArray("cells"));
    }

    public void saveState(Bundle state) {
        state.putString("letters", grid.getLetters());
        state.putStringArrayList("words", new ArrayList<String>(grid.getWordList()));
        state.putIntArray("places", grid.getPlaces());
        state.putIntArray("cells", gridManager.getFoundBackgrounds());
        state.putSerializable("found", new HashMap<String, Integer>(WordBoxController.wordsFound));
        state.putBoolean("running", running);
        state.putLong("time", lastTime);
        state.putLong("swap", WordSearchActivity.timeSwapBuff);
    }

    /**
     * Places up to a grid side's worth of words of 3 letters to the grid side, each tried at 50
     * random starts and directions, and fills the other cells with random letters.
     */
    public void newWordSearch() {
        int size = sharedPrefranceChecker.loadDifficulty();
        IDictionary dictionary = dictionaryFactory.getDictionary(category);
        grid = new Grid(size);
        for (int tries = 0; tries < size * 3 && grid.getWordList().size() < size; tries++) {
            String word = dictionary.getNextWord(3, size);
            // null when the list is empty; the bound is not kept when no word fits
            if (word == null || !word.matches("[A-Z]+") || word.length() > size || word.length() < 3
                    || grid.getWordList().contains(word)) continue;
            for (int i = 0; i < 50; i++) {
                int[] d = DIRECTIONS[random.nextInt(8)];
                if (grid.placeWord(word, random.nextInt(size), random.nextInt(size), d[0], d[1])) break;
            }
        }
        grid.fillEmpty(random);
        WordBoxController.wordsFound.clear();
        running = true;
        paused = false;
        showGrid(null);
    }

    private void showGrid(int[] foundBackgrounds) {
        Theme theme = Theme.valueOf(sharedPrefranceChecker.loadtheme());
        activity.setupViewGrid();
        gridManager.setGrid(grid, foundBackgrounds, theme);
        ((CustomFontview) activity.findViewById(R.id.categoryname)).setText(sharedPrefranceChecker.loadCategoryLabel());
        wordBoxController.resetWords(grid);
        wordBoxController.updateTheme(theme);
    }

    public void timePause() {
        paused = true;
    }

    public void timeResume() {
        paused = false;
    }

    public boolean isGameRunning() {
        return running;
    }

    boolean takesInput() {
        return running && !paused;
    }

    /**
     * Returns the category's best time as m:ss (null when none) and, once the game is over, shows
     * it with the game's time in the activity's dialog.
     */
    public String getCurrentHighScore() {
        long best = activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getLong("best_" + category, -1);
        String text = best < 0 ? null : time(best);
        if (!running && grid != null) {
            CustomFontview view = new CustomFontview(activity);
            view.setGravity(Gravity.CENTER);
            view.setPadding(48, 48, 48, 48);
            view.setText("You found all " + grid.getWordList().size() + " words\nTime " + time(lastTime)
                    + "\nBest " + text);
            activity.dialog.setContentView(view);
            activity.dialog.show();
        }
        return text;
    }

    public void setLetter(CharSequence letter) {
        wordBoxController.setLetter(letter);
    }

    public int getGridSize() {
        return grid.getSize();
    }

    public TextViewGridController getGridManager() {
        return gridManager;
    }

    /**
     * Records a word the grid controller found; the last one stops the timer and ends the game.
     */
    void wordFound(String word) {
        wordBoxController.wordFound(word);
        if (WordBoxController.wordsFound.size() < grid.getWordList().size()) return;
        WordSearchActivity.updateTimerThread.run();
        WordSearchActivity.customHandler.removeCallbacks(WordSearchActivity.updateTimerThread);
        WordSearchActivity.timeSwapBuff += WordSearchActivity.timeInMilliseconds;
        running = false;
        lastTime = WordSearchActivity.updatedTime;
        SharedPreferences prefs = activity.getSharedPreferences("filename", Context.MODE_PRIVATE);
        long best = prefs.getLong("best_" + category, -1);
        if (best < 0 || lastTime < best) prefs.edit().putLong("best_" + category, lastTime).commit();
        getCurrentHighScore();
    }

    /**
     * Plays a note for a selected letter: the stored one, a random one, or none, as the music
     * settings say.
     */
    void playNote() {
        if (!sharedPrefranceChecker.loadMusicState()) return;
        int note = sharedPrefranceChecker.loadSingleTine()
                ? NOTES[Integer.parseInt(sharedPrefranceChecker.loadMusic().substring(4)) - 1]
                : MainActivity.getRandom(MainActivity.pianotune);
        soundManager.load(note);
        soundManager.play(note);
    }

    private static String time(long ms) {
        return (ms / 60000) + ":" + String.format("%02d", ms / 1000 % 60);
    }
}
