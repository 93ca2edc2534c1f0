/*
 * Feeds a list of keywords into a grid with one text cell per keyword, reusing recycled cells
 * through the TextView cached in each view's tag.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyKeyword;

import java.util.ArrayList;

/**
 * Adapter for displaying keywords in a grid.
 */
public class KeywordAdapter extends BaseAdapter {
    private ArrayList<VZyKeyword> keywords;
    private Context context;

    public KeywordAdapter(ArrayList<VZyKeyword> keywords, Context context) {
        this.keywords = keywords;
        this.context = context;
    }

    /**
     * Replaces the list without notifying the view, so the caller has to call notifyDataSetChanged
     * for the grid to show the new keywords.
     */
    public void setKeywords(ArrayList<VZyKeyword> keywords) {
        this.keywords = keywords;
    }

    @Override public int getCount() {
        return keywords.size();
    }

    @Override public Object getItem(int i) {
        return null;
    }

    @Override public long getItemId(int i) {
        return 0;
    }

    @Override public View getView(int i, View convertView, ViewGroup viewGroup) {
        TextView textView;
        // A new cell is inflated and its TextView is kept as the view's tag, so recycled cells
        // skip the findViewById lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_item, null);
            textView = (TextView) convertView.findViewById(R.id.txt_gv_item);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(keywords.get(i).getKeyword());
        return convertView;
    }
}
