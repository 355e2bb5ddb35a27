/*
 * Keeps the game's settings and flags in one private preferences file named filename, with a set
 * and a load method for each key. Each setter opens an editor, writes one value and calls commit,
 * which writes to disk before returning; the success result it returns is ignored. Each loader
 * returns a fixed default when its key has never been written, so callers get a value on first
 * run. The keys are independent, and no method reads one key to decide another.
 */
package com.dravorio.game.wordsearch.Common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefranceChecker {
    /**
     * The one preferences instance, opened in the constructor and shared by every method.
     */
    SharedPreferences mshared;

    public SharedPrefranceChecker(Context context) {
        //this reference is use to open particular file
        //Mode_private:file could be open by only calling application
        mshared = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    /**
     * putBoolean unboxes the Boolean, so passing null throws NullPointerException. The same holds
     * for every Boolean setter in this class.
     */
    public void setCameraFrontMode(Boolean cameramode) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("cameraMode", cameramode);
        mEditor.commit();
    }

    public Boolean loadCameraFrontMode() {
        Boolean cameraMode = mshared.getBoolean("cameraMode", false);
        return cameraMode;
    }

    //create function to set difficulty state
    public void setDificulty(int valueLevel) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putInt("level", valueLevel);
        mEditor.commit();
    }

    //create function to retrieved difficulty state
    public int loadDifficulty() {
        // Reads back as 7 until setDificulty has stored another level.
        int levelVale = mshared.getInt("level", 7);
        return levelVale;
    }

    public void setTheme(String themevalue) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString("theme", themevalue);
        mEditor.commit();
    }

    public String loadtheme() {
        String theme = mshared.getString("theme", "PLAIN");
        return theme;
    }

    public void setCategoryLabel(String label) {
        SharedPreferences.Editor mEditor = mshared.edit();
        // The key and the default are the same text, so an unset label reads back as the key
        // itself.
        mEditor.putString("testlol", label);
        mEditor.commit();
    }

    public String loadCategoryLabel() {
        String label = mshared.getString("testlol", "testlol");
        return label;
    }

    public void setSelection(String valueone) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString("selection", valueone);
        mEditor.commit();
    }

    public String loadselection() {
        String selection = mshared.getString("selection", "word");
        return selection;
    }

    public void setColor(String colorValue) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString("color", colorValue);
        mEditor.commit();
    }

    public String loadColor() {
        String color = mshared.getString("color", "selectedg1");
        return color;
    }

    public void setMusic(String colorValue) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString("music", colorValue);
        mEditor.commit();
    }

    public String loadMusic() {
        String color = mshared.getString("music", "note10");
        return color;
    }

    public void setCustomTittle(String title) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putString("customtitle", title);
        mEditor.commit();
    }

    public String loadCustomTittle() {
        String color = mshared.getString("customtitle", "Custom");
        return color;
    }

    /**
     * Stays false until the close button of the activity's new-game dialog sets it. While it is
     * true, the overflow button starts a new puzzle without asking.
     */
    public void setNweGameDialog(Boolean colorValue) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("newGame", colorValue);
        mEditor.commit();
    }

    public Boolean loadNewGameDialog() {
        Boolean color = mshared.getBoolean("newGame", false);
        return color;
    }


    public void setCustomList(Boolean custom) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("customlist", custom);
        mEditor.commit();
    }

    public Boolean loadcustomList() {
        Boolean custom = mshared.getBoolean("customlist", false);
        return custom;
    }

    public void setMusicState(Boolean customstate) {

        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("musicBoolean", customstate);
        mEditor.commit();
    }
    public Boolean loadMusicState() {
        // Music and single tune default to true, unlike every other flag here, so both are on
        // before any choice is saved.
        Boolean custom = mshared.getBoolean("musicBoolean", true);
        return custom;
    }



    public void setSingleTune(Boolean custom) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("singletune", custom);
        mEditor.commit();
    }

    public Boolean loadSingleTine() {
        Boolean custom = mshared.getBoolean("singletune", true);
        return custom;
    }

    public void setUnlock(Boolean custom) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("unlock", custom);
        mEditor.commit();
    }

    public Boolean loadUnlock() {
        Boolean custom = mshared.getBoolean("unlock", false);
        return custom;
    }


    public void setDemoChecker(Boolean custom) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("demochecker", custom);
        mEditor.commit();
    }

    public Boolean loadDemoChecker() {
        Boolean custom = mshared.getBoolean("demochecker", false);
        return custom;
    }

    public void setAppPurchase(Boolean purchase) {
        SharedPreferences.Editor mEditor = mshared.edit();
        mEditor.putBoolean("purchase", purchase);
        mEditor.commit();
    }

    public Boolean loadAppPurchase() {
        // Read in the activity's onCreate: while it is false, an interstitial ad is loaded and
        // shown after a delay.
        Boolean purchase = mshared.getBoolean("purchase", false);
        return purchase;
    }
}
