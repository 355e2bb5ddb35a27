/*
 * A RecyclerView adapter for category rows. It inflates a layout chosen by the caller and binds
 * each CatagoryModal's title and icon. Taps and long presses go to the supplied listener. The
 * unlock flag is read from preferences on every bind, so rows rebound after the flag changes show
 * the current title choice.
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
import com.dravorio.game.wordsearch.model.CatagoryModal;

import java.util.List;

public  class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyGifHolder> {

    List<CatagoryModal> listModels;
    Context context;
    CustomItemClickListener listener;
    SharedPrefranceChecker sharedPrefranceChecker;
    int Layout;
    /**
     * Layout is a layout resource id, and it must contain the Catagoryicon and txt_Catagory views
     * that the holder looks up.
     */
    public RecycleAdapter(Context mContext , List<CatagoryModal> listModels , int Layout ,CustomItemClickListener listener) {
        this.context = mContext;
        this.listModels = listModels;
        this.listener = listener;
        sharedPrefranceChecker = new SharedPrefranceChecker(mContext);
        this.Layout = Layout;
    }


    @NonNull
    @Override
    public MyGifHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(Layout,parent,false);
        final MyGifHolder myGifHolder = new MyGifHolder(view);
        // Listeners are set once per holder. The position is read when the click happens, so a
        // recycled row reports the item it shows now, not the one it was created for.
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
                // Returning true consumes the long press, so a normal click is not also delivered.
                return true;
            }
        });
        return myGifHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyGifHolder holder, int position) {
        // While the custom category is unlocked, the custom row (36) shows the saved custom title
        // instead of its model title. The icon still comes from the model.
        if (sharedPrefranceChecker.loadUnlock()) {
            if (position == 36) {
                holder.title.setText(sharedPrefranceChecker.loadCustomTittle());

            } else {
                holder.title.setText(listModels.get(position).getCatagoryTitle());
            }
        } else {
            holder.title.setText(listModels.get(position).getCatagoryTitle());
        }
        holder.icon.setImageResource(listModels.get(position).getCatagoryIcon());
        // Set on each bind, overriding whatever size the inflated layout declares.
        holder.title.setTextSize(12f);
    }

    @Override
    public int getItemCount() {
        return listModels.size();
    }

    public static class MyGifHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        CustomFontview title;
        public MyGifHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.Catagoryicon);
            title = itemView.findViewById(R.id.txt_Catagory);


        }
    }
}
