/*
 * A RecyclerView adapter for the preview of the custom items. Each row shows one PreviewModel item
 * and has a delete icon. Tapping the icon removes that item from SQLite and from the list passed
 * in. Because that list is shared with CustomCategory, a removal here also changes the activity's
 * preview list. Row taps and long presses are forwarded to the listener.
 */
package com.dravorio.game.wordsearch.Common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.SQLITE.SQliteHelperClass;
import com.dravorio.game.wordsearch.model.PreviewModel;

import java.util.ArrayList;

public class RecycleAdapterPreview extends RecyclerView.Adapter<RecycleAdapterPreview.MyGifHolder> {

    ArrayList<PreviewModel> listModels;
    Context context;
    CustomItemClickListener listener;
    SQliteHelperClass sQliteHelperClass;
    public RecycleAdapterPreview(Context mContext, ArrayList<PreviewModel> listModels, CustomItemClickListener listener) {
        this.context = mContext;
        this.listModels = listModels;
        this.listener = listener;
        // Creates its own helper on the given context, apart from the activity's instance.
        sQliteHelperClass = new SQliteHelperClass(mContext);
    }


    @NonNull
    @Override
    public MyGifHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.previewitem,parent,false);
        final MyGifHolder myGifHolder = new MyGifHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v , myGifHolder.getPosition());
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClick(v , myGifHolder.getPosition());
                return true;
            }
        });
        return myGifHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyGifHolder holder, final int position) {
        holder.title.setText(listModels.get(position).getItem());
        // position is captured when the row is bound, so the whole set is rebound after each
        // removal to refresh the captured positions.
        final String deleteString = listModels.get(position).getItem();
        holder.deleteitemSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion happens only if the item, with spaces stripped, is found in the table.
                // Otherwise the row stays.
                if (sQliteHelperClass.checkIfMyTitleExists(deleteString.replaceAll(" ", ""))){
                    sQliteHelperClass.delete(deleteString);
                    listModels.remove(position);
                    // Rebinds every visible row, so each delete listener captures its new
                    // position.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listModels.size();
    }

    public static class MyGifHolder extends RecyclerView.ViewHolder{
        CustomFontview title;
        ImageView deleteitemSingle;
        public MyGifHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_Category);
            deleteitemSingle = itemView.findViewById(R.id.deleteitemSingle);


        }
    }
}
