/*
 * Word list side of a game: takes a grid's words, shows selected letters, marks found words,
 * applies themes.
 */
package com.dravorio.game.wordsearch.controller;

import com.dravorio.game.wordsearch.model.Grid;
import com.dravorio.game.wordsearch.model.Theme;

public interface IWordBoxController {

    void resetWords(Grid grid);

    void setLetter(CharSequence letter);

    void wordFound(String word);

    void updateTheme(Theme theme);
}
