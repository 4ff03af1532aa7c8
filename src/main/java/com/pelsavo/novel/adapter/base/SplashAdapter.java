/*
 * Endless splash background list: it reports Integer.MAX_VALUE items and picks an image for each
 * position from its remainder, so the images repeat as the list scrolls. The type given at
 * construction chooses between a four-image cycle and a two-image cycle.
 */
package com.pelsavo.novel.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.splash.FitImageView;

public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.ViewHolder> {
    public Context context;
    /**
     * 2 selects the four-image cycle; every other value uses the two-image one.
     */
    public int type=1;

    public SplashAdapter(Context context,int type)
    {
        this.type=type;
        this.context=context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 6 gives 6 % 4 = 2, so it shows danmu3; positions 0, 4 and 8 all show danmu1.
        if(type==2){
            if(position%4==0){
                holder.item_bg.setImageResource(R.mipmap.danmu1);
            }else if(position%4==1){
                holder.item_bg.setImageResource(R.mipmap.danmu2);
            }else if(position%4==2){
                holder.item_bg.setImageResource(R.mipmap.danmu3);
            }else{
                holder.item_bg.setImageResource(R.mipmap.danmu4);
            }
        }else{
            // Other types alternate backgrounds: even positions use bg1, and odd positions use bg2.
            if(position%2==0){
                holder.item_bg.setImageResource(R.mipmap.indexspla_bg1);
            }else{
                holder.item_bg.setImageResource(R.mipmap.indexspla_bg2);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_splash, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // No data list backs the rows, so this huge count only gives room to keep scrolling; every
        // row inflates the same layout.
        return Integer.MAX_VALUE;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public FitImageView item_bg;
        public  ViewHolder(View view){
            super(view);
            item_bg=view.findViewById(R.id.item_bg);
        }
    }
}
