package com.dravorio.game.wordsearch.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A square grid of letters and the words placed in it. Cell (x, y) is column x of row y. Each
 * word lies from its start cell along one of the 8 straight directions (dx, dy in -1..1).
 */
public class Grid {
    private final int size;
    private final char[] letters;
    private final List<String> words = new ArrayList<String>();
    private final List<int[]> places = new ArrayList<int[]>();

    public Grid(int size) {
        this.size = size;
        letters = new char[size * size];
    }

    /**
     * Rebuilds a saved grid from getLetters(), getWordList() and getPlaces().
     */
    public Grid(String letters, List<String> words, int[] places) {
        size = (int) Math.round(Math.sqrt(letters.length()));
        this.letters = letters.toCharArray();
        this.words.addAll(words);
        for (int i = 0; i < places.length; i += 4) {
            this.places.add(new int[]{places[i], places[i + 1], places[i + 2], places[i + 3]});
        }
    }

    public int getSize() {
        return size;
    }

    public char getLetter(int x, int y) {
        return letters[y * size + x];
    }

    /**
     * All letters, row after row.
     */
    public String getLetters() {
        return new String(letters);
    }

    public List<String> getWordList() {
        return words;
    }

    /**
     * x, y, dx, dy of each word's first letter and direction, in word list order.
     */
    public int[] getPlaces() {
        int[] result = new int[places.size() * 4];
        for (int i = 0; i < places.size(); i++) {
            System.arraycopy(places.get(i), 0, result, i * 4, 4);
        }
        return result;
    }

    /**
     * Places word from (x, y) along (dx, dy) if it stays inside, crosses only equal letters and
     * takes at least one empty cell.
     */
    public boolean placeWord(String word, int x, int y, int dx, int dy) {
        int n = word.length(), fresh = 0;
        int ex = x + dx * (n - 1), ey = y + dy * (n - 1);
        if (ex < 0 || ex >= size || ey < 0 || ey >= size) return false;
        for (int i = 0; i < n; i++) {
            char c = letters[(y + dy * i) * size + x + dx * i];
            if (c == 0) fresh++;
            else if (c != word.charAt(i)) return false;
        }
        if (fresh == 0) return false;
        for (int i = 0; i < n; i++) {
            letters[(y + dy * i) * size + x + dx * i] = word.charAt(i);
        }
        words.add(word);
        places.add(new int[]{x, y, dx, dy});
        return true;
    }

    /**
     * Fills every empty cell with a random letter A-Z.
     */
    public void fillEmpty(Random random) {
        for (int i = 0; i < letters.length; i++) {
            if (letters[i] == 0) letters[i] = (char) ('A' + random.nextInt(26));
        }
    }

    /**
     * The word lying exactly from (x1, y1) to (x2, y2), read either way, or null.
     */
    public String findWord(int x1, int y1, int x2, int y2) {
        for (int i = 0; i < words.size(); i++) {
            int[] p = places.get(i);
            int n = words.get(i).length() - 1;
            int ex = p[0] + p[2] * n, ey = p[1] + p[3] * n;
            if (p[0] == x1 && p[1] == y1 && ex == x2 && ey == y2
                    || p[0] == x2 && p[1] == y2 && ex == x1 && ey == y1) {
                return words.get(i);
            }
        }
        return null;
    }
}
