/*
 * A TextView that applies the poppinslight font from resources in each of its three constructors,
 * so instances built in code and instances inflated from layouts look the same.
 */
package com.dravorio.game.wordsearch.Common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dravorio.game.wordsearch.R;

public class CustomFontview extends TextView {

    public CustomFontview(Context context) {
        super(context);
        init();
    }

    public CustomFontview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFontview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the superclass constructor, so the font overrides any typeface set by XML
     * attributes.
     */
    private void init() {
        Typeface poppinsFont = ResourcesCompat.getFont(getContext(),R.font.poppinslight);
        setTypeface(poppinsFont);
    }
}
