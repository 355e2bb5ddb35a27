package com.dravorio.game.wordsearch.model;

/**
 * The grid themes MainActivity.Dialogtheme stores by name. Each carries the cell background and
 * letter colours (ARGB): dark letters on the light themes, white on the strong ones.
 */
public enum Theme {
    PLAIN(0xFFFFFFFF, 0xFF212121),
    TURQUOISE(0xFFB2EBE6, 0xFF00423B),
    AMETHYST(0xFF8E5CC2, 0xFFFFFFFF),
    RED(0xFFC62828, 0xFFFFFFFF),
    BROWN(0xFF795548, 0xFFFFFFFF);

    public final int background;
    public final int letter;

    Theme(int background, int letter) {
        this.background = background;
        this.letter = letter;
    }
}
