/*
 * A callback both list adapters use to report a tapped or long-pressed row's view and its adapter
 * position.
 */
package com.dravorio.game.wordsearch.Common;

import android.view.View;

public interface CustomItemClickListener {
    void onItemClick(View v, int position);

    void onLongClick(View v, int position);
}
