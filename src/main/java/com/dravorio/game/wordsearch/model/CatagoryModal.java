/*
 * Holds a category title and an int icon value, both set in the constructor and read back through
 * two getters.
 */
package com.dravorio.game.wordsearch.model;

public class CatagoryModal {
    String catagoryTitle;
    int catagoryIcon;

    public CatagoryModal(String catagoryTitle, int catagoryIcon) {
        this.catagoryTitle = catagoryTitle;
        this.catagoryIcon = catagoryIcon;
    }

    public String getCatagoryTitle() {
        return catagoryTitle;
    }

    public int getCatagoryIcon() {
        return catagoryIcon;
    }
}
