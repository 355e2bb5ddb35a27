/*
 * Wraps one item string, the value insertDatalist stores in the ITEM column.
 */
package com.dravorio.game.wordsearch.model;

public class DataModellist {
    String item;

    public DataModellist(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
