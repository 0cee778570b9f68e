package com.fenlatra.games.puzzle.sweets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenlatra.games.puzzle.sweets.model.ImageItem;

import java.util.ArrayList;

/**
 * Shows each item's bitmap in an image view as wide as its grid column.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ImageItem> items;

    public ImageAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view each time, so no state set on an old one is carried over.
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(items.get(position).thumbnail);
        return view;
    }
}
