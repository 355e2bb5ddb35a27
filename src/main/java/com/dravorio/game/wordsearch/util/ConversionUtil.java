package com.dravorio.game.wordsearch.util;

import android.graphics.Point;

public class ConversionUtil {

    /**
     * The view id of a grid cell: y * gridSize + x + 1, so ids are positive, unique per cell and
     * far below the 0x7f...... ids aapt gives.
     */
    public static int convertPointToID(Point point, int gridSize) {
        return point.y * gridSize + point.x + 1;
    }
}
