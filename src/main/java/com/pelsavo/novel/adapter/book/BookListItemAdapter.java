/*
 * Ranked book list adapter: each row shows a book's name, first two tags, cover, hot text and rank
 * badge from the shared list. index decides the badge style, while parentindex is not used in
 * binding and is read back through getParentIndex. Each row's click goes to a
 * BookListItemClickListener built with this adapter and the row position.
 */
package com.pelsavo.novel.adapter.book;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.adapter.base.BaseRecycleAdapter;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.other.TypefaceUtils;

import com.sm.lib.image.ImageManager;
import app.novel.adapter.book.support.BookListItemClickListener;

import java.util.ArrayList;

public class BookListItemAdapter extends BaseRecycleAdapter<BookItemBean, BookListItemAdapter.BookItemViewHolder>
{

    public int index;
    public int parentindex;
    public BookListItemAdapter(Context context, ArrayList<BookItemBean> list, int index, int parentindex)
    {
        super(context, list);
        this.index = index;
        this.parentindex=parentindex;
    }

    public static int getParentIndex(BookListItemAdapter adapter)
    {
        return adapter.parentindex;
    }

    /**
     * Replaces the contents of the existing list in place rather than swapping the reference, then
     * redraws every row.
     */
    public void refshData(ArrayList<BookItemBean> list)
    {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BookItemViewHolder holder, int position)
    {

        holder.nameTv.setText(list.get(position).getName());
        holder.typeTv.setText(getTagString(list.get(position).getTag()));
        // The placeholder is set first so a recycled row does not show the previous book's cover
        // while the new one loads.
        holder.imageView.setImageResource(R.drawable.picture_load);
        ImageManager.loadRoundImage(context, list.get(position).getCover(), holder.imageView, 2, 0);

        // For index 0 the first two positions get the home_list1 badge and the rest home_list2;
        // any other index puts home_list2 on every row.
        if (index == 0)
        {
            if (position==0||position==1)
            {
                holder.rankTv.setBackgroundResource(R.mipmap.home_list1);
                holder.rankTv.setTextColor(context.getResources().getColor(R.color.ffffff));
            } else
            {
                holder.rankTv.setTextColor(context.getResources().getColor(R.color.ffffff));
                holder.rankTv.setBackgroundResource(R.mipmap.home_list2);
            }

        } else
        {
            holder.rankTv.setTextColor(context.getResources().getColor(R.color.ffffff));
            holder.rankTv.setBackgroundResource(R.mipmap.home_list2);
        }

        TypefaceUtils.setTextTtf(context,holder.rankTv);

        holder.hotTv.setText(list.get(position).getRank_text());

        // Concatenating with an empty string makes the rank a String, so the CharSequence form of
        // setText is used rather than one that reads an int as a resource id.
        holder.rankTv.setText("" + list.get(position).getRank());
        holder.itemView.setOnClickListener(new BookListItemClickListener(this, position));
    }

    /**
     * Returns an empty string for null or empty tags; for ["fantasy", "action", "war"] it returns
     * "fantasy · action", ignoring tags past the second.
     */
    private String getTagString(ArrayList<String> tags)
    {
        if (tags == null)
            return "";
        String result = "";
        if (tags.size() > 0)
        {
            result = tags.get(0);
        }
        if (tags.size() > 1)
        {
            result += " · " + tags.get(1);
        }
        return result;
    }

    @Override
    public BookItemViewHolder createVH(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.book_list_ietm_layout, parent, false);
        return new BookItemViewHolder(view);
    }

    public class BookItemViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView;
        public TextView nameTv;
        public TextView typeTv;
        public TextView rankTv;
        public TextView hotTv;

        public BookItemViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imageView = itemView.findViewById(R.id.book_item_iv);
            nameTv = itemView.findViewById(R.id.book_item_name_tv);
            hotTv = itemView.findViewById(R.id.book_item_hot_tv);
            typeTv = itemView.findViewById(R.id.book_item_type_tv);
            rankTv = itemView.findViewById(R.id.home_book_pai_tv);
        }
    }
}
