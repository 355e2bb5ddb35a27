package com.dravorio.game.wordsearch.controller;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dravorio.game.wordsearch.Common.CustomFontview;
import com.dravorio.game.wordsearch.Common.MainActivity;
import com.dravorio.game.wordsearch.Common.SharedPrefranceChecker;
import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.model.Grid;
import com.dravorio.game.wordsearch.model.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens on the grid layout: a touch starts a selection on a cell, a move extends it from that
 * cell along the nearest of the 8 straight directions, a release on a word not found yet keeps its
 * colours. Cells are numbered y * size + x.
 */
public class TextViewGridController implements View.OnTouchListener, View.OnKeyListener {

    /**
     * The background resource of the word just found; WordBoxController.wordFound records it.
     */
    public static int tempBackGround;

    private static final int[] SINGLE_COLORS = {R.drawable.selected_g1, R.drawable.selected_g2,
            R.drawable.selected_g3, R.drawable.selected_g4, R.drawable.selected_g5,
            R.drawable.selected_g6, R.drawable.selected_g7};

    private final WordSearchActivityController control;
    private CustomFontview[][] gridView;
    private Grid grid;
    private Theme theme = Theme.PLAIN;
    // background resource of each cell of a found word (0: none), and of the cells selected now
    private int[] foundBg, selBg;
    private List<Integer> selection = new ArrayList<Integer>();
    private int startX = -1, startY;
    private String mode;
    private int wordBg;

    public TextViewGridController(WordSearchActivityController control) {
        this.control = control;
    }

    public CustomFontview[][] getGridView() {
        return gridView;
    }

    public void setGridView(CustomFontview[][] gridView) {
        this.gridView = gridView;
    }

    /**
     * Forgets the selection's start point and cells, e.g. before the cells are rebuilt.
     */
    public void clearPointDemension() {
        startX = -1;
        selection.clear();
    }

    /**
     * Writes the grid's letters into the cells and paints them: found cells with their saved
     * backgrounds (null: none found), the others in the theme.
     */
    public void setGrid(Grid grid, int[] foundBg, Theme theme) {
        int size = grid.getSize();
        this.grid = grid;
        this.theme = theme;
        this.foundBg = foundBg != null ? foundBg : new int[size * size];
        selBg = new int[size * size];
        clearPointDemension();
        for (int c = 0; c < size * size; c++) {
            gridView[c / size][c % size].setText(String.valueOf(grid.getLetter(c % size, c / size)));
            paint(c);
        }
    }

    public int[] getFoundBackgrounds() {
        return foundBg;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (grid == null || !control.takesInput()) return false;
        int size = grid.getSize();
        int x = Math.max(0, Math.min(size - 1, (int) (event.getX() * size / v.getWidth())));
        int y = Math.max(0, Math.min(size - 1, (int) (event.getY() * size / v.getHeight())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearSelection();
                SharedPrefranceChecker prefs = new SharedPrefranceChecker(v.getContext());
                mode = prefs.loadselection();
                wordBg = mode.equals("single")
                        ? SINGLE_COLORS[Integer.parseInt(prefs.loadColor().substring(9)) - 1]
                        : MainActivity.getRandom(MainActivity.colortemp);
                startX = x;
                startY = y;
                select(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startX >= 0) select(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (startX >= 0) {
                    select(x, y);
                    int first = selection.get(0), last = selection.get(selection.size() - 1);
                    String word = grid.findWord(first % size, first / size, last % size, last / size);
                    if (word != null && !WordBoxController.wordsFound.containsKey(word)) {
                        tempBackGround = selBg[first];
                        for (int c : selection) foundBg[c] = selBg[c];
                        control.wordFound(word);
                    }
                }
                // fall through: the selection is cleared after every release
            case MotionEvent.ACTION_CANCEL:
                clearSelection();
                control.setLetter(null);
                break;
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Selects the cells from the start cell towards (x, y) along the nearest straight direction,
     * cut at the grid's edge, shows their letters and plays a note per cell added.
     */
    private void select(int x, int y) {
        int size = grid.getSize(), dx = x - startX, dy = y - startY;
        int len = Math.max(Math.abs(dx), Math.abs(dy));
        double angle = Math.round(Math.atan2(dy, dx) / (Math.PI / 4)) * (Math.PI / 4);
        int stepX = (int) Math.round(Math.cos(angle)), stepY = (int) Math.round(Math.sin(angle));
        while (startX + stepX * len < 0 || startX + stepX * len >= size
                || startY + stepY * len < 0 || startY + stepY * len >= size) len--;
        List<Integer> cells = new ArrayList<Integer>();
        for (int i = 0; i <= len; i++) cells.add((startY + stepY * i) * size + startX + stepX * i);
        for (int c : selection) {
            if (!cells.contains(c)) {
                selBg[c] = 0;
                paint(c);
            }
        }
        int added = 0;
        StringBuilder letters = new StringBuilder();
        for (int c : cells) {
            if (selBg[c] == 0) {
                selBg[c] = mode.equals("letter") ? MainActivity.getRandom(MainActivity.colortemp) : wordBg;
                paint(c);
                added++;
            }
            letters.append(grid.getLetter(c % size, c / size));
        }
        selection = cells;
        control.setLetter(letters.toString());
        for (int i = 0; i < added; i++) control.playNote();
    }

    private void clearSelection() {
        startX = -1;
        for (int c : selection) {
            selBg[c] = 0;
            paint(c);
        }
        selection.clear();
    }

    /**
     * Selected or found cells show their background resource with white letters, the others the
     * theme's colours.
     */
    private void paint(int c) {
        CustomFontview view = gridView[c / grid.getSize()][c % grid.getSize()];
        int bg = selBg[c] != 0 ? selBg[c] : foundBg[c];
        if (bg != 0) {
            view.setBackgroundResource(bg);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(theme.background);
            view.setTextColor(theme.letter);
        }
    }
}
