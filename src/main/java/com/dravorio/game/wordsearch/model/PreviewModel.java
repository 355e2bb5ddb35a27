/*
 * Wraps one item string, set at construction and read through getItem.
 */
package com.dravorio.game.wordsearch.model;

public class PreviewModel {
    String item;

    public PreviewModel(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
