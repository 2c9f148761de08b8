/*
 * Shows a list of CommonItem entries in a RecyclerView, one item_tv row per entry with only its
 * title bound. The adapter holds the caller's list by reference, so the caller owns it and must
 * notify the adapter after changing it.
 */
package com.valbeno.in.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbeno.in.R;

import java.util.List;

import unnamed.CommonItem;

public class TvItemAdapter extends RecyclerView.Adapter<TvItemAdapter.Holder> {
    private final Context context;
    private final List<CommonItem> items;

    public TvItemAdapter(Context context, List<CommonItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params from
        // the RecyclerView and leaves attaching to the RecyclerView itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only the title is bound; a null title shows as empty text.
        holder.title.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder, so each rebind skips findViewById.
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
