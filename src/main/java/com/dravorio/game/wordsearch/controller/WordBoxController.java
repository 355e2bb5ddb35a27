/*
 * Backs the word list grid of a word search screen and shows the current letter, the total word
 * count and the found count. Public calls such as resetWords, setLetter, wordFound and updateTheme
 * only post messages to a Handler. handleMessage then applies each change to the views on the
 * thread that built the controller. Found words are read from a static map whose background
 * resources colour their cells in getView.
 */
package com.dravorio.game.wordsearch.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.dravorio.game.wordsearch.Common.CustomFontview;
import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.model.Grid;
import com.dravorio.game.wordsearch.model.Theme;

import java.util.HashMap;
import java.util.List;

public class WordBoxController extends ArrayAdapter<String> implements IWordBoxController, Handler.Callback {

    /**
     * Message codes for handleMessage, one per kind of UI update.
     */
    private static final int MSG_SET_LETTER_BOX = 0;

    private static final int MSG_UPDATE_WORD_BOX = 1;

    private static final int MSG_UPDATE_THEME = 2;

    /**
     * Maps each found word to the background resource it was given; being static it is shared by
     * every instance, and resetWords does not clear it.
     */
    public static final HashMap<String, Integer> wordsFound = new HashMap<String, Integer>();

    /**
     * Created with the constructing thread's Looper, so construction must happen on the UI thread
     * for view updates to be legal.
     */
    private final Handler handler = new Handler(this);
    private final CustomFontview letterBox;
    private final GridView wordBox;
    private final CustomFontview wordcount;
    private final CustomFontview wordremain;
    private List<String> words;
    Context mContext;
    /**
     * Returned by getCount; it only changes when MSG_UPDATE_WORD_BOX is handled, so a new list
     * from resetWords is not counted until that message runs.
     */
    int size;
    String foundString;

    public WordBoxController(GridView grdWordBox, CustomFontview letterBox, Context context, CustomFontview wordcount, CustomFontview wordremain) {
        super(context, R.layout.wordlist_text_view);
        this.mContext = context;
        this.letterBox = letterBox;
        this.wordcount = wordcount;
        this.wordremain = wordremain;
        wordBox = grdWordBox;
        wordBox.setClickable(false);
        // Registering this adapter lets the GridView call getCount and getView against the words
        // list.
        wordBox.setAdapter(this);
    }

    @Override
    public void resetWords(Grid currentGrid) {
        words = currentGrid.getWordList();
        Message.obtain(handler, MSG_UPDATE_WORD_BOX).sendToTarget();
    }

    @Override
    public void setLetter(final CharSequence letter) {

        CharSequence let = letter;
        if (let != null && let.length() > 1) {
            // A longer sequence is copied into a String, so the posted text no longer tracks later
            // changes to the caller's object.
            let = String.valueOf(let);
        }

        // A null letter is posted too and hides the letter box.
        Message.obtain(handler, MSG_SET_LETTER_BOX, let).sendToTarget();
    }

    @Override
    public void wordFound(final String word) {

        // Stores the background value current in TextViewGridController at the time the word is
        // found.
        wordsFound.put(word, TextViewGridController.tempBackGround);

        Message.obtain(handler, MSG_UPDATE_WORD_BOX).sendToTarget();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public String getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        // A new view is built for every call rather than reusing convertView.
        CustomFontview tv = new CustomFontview(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setText(words.get(position));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Theme theme = Theme.valueOf(prefs.getString(mContext.getString(R.string.PREFS_THEME), Theme.PLAIN.toString()));

        // Only found words get the stored background and white text; others keep the defaults.
        if (wordsFound.containsKey(getItem(position))) {

            tv.setBackgroundResource(wordsFound.get(getItem(position)));
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        return tv;
    }

    @Override
    public void updateTheme(Theme theme) {
        Message.obtain(handler, MSG_UPDATE_THEME, theme).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case MSG_SET_LETTER_BOX:
                final CharSequence letter = (CharSequence) msg.obj;
                if (letter != null) {
                    letterBox.setVisibility(View.VISIBLE);
                    letterBox.setText(letter);
                } else {
                    letterBox.setVisibility(View.INVISIBLE);
                }
                break;

            case MSG_UPDATE_WORD_BOX:
                add((String) msg.obj);
                // For example, with 12 words and 3 found, wordcount shows 12 and wordremain shows
                // 3.
                size = words.size();
                wordcount.setText(String.valueOf(size));
                wordremain.setText(String.valueOf(wordsFound.size()));
                break;

            case MSG_UPDATE_THEME:
                Theme theme = (Theme) msg.obj;
                notifyDataSetChanged();
                break;

            default:
                // Unknown codes return false, which leaves the message unhandled by this callback.
                return false;
        }

        return true;
    }
}
