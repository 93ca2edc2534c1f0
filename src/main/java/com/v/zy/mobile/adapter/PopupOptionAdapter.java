/*
 * Fills a grid popup with radio-button options and highlights the selected option in red. Each
 * option is wired to a PopupOptionClickListener carrying this adapter and the option's index. The
 * selected index is one-based: selectedIndex n marks position n - 1, and -1 marks the last option.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.v.zy.R;
import com.v.zy.mobile.popup.GridPopupWindow;

import java.util.List;

/**
 * Adapter for the options of a grid popup; a selected index of -1 marks the last option.
 */
public class PopupOptionAdapter extends BaseAdapter {
    private Context context;
    List<String> items;
    GridPopupWindow.ItemSelectListener listener;
    PopupWindow popup;
    private int selectedIndex;

    public PopupOptionAdapter(Context context, List<String> items, GridPopupWindow.ItemSelectListener listener,
                              PopupWindow popup, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.popup = popup;
        this.selectedIndex = selectedIndex;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int i) {
        return items.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Rows are reused without a holder, so findViewById runs on every bind and the click
        // listener is replaced each time.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.gv_item_1, null);
        RadioButton textView = (RadioButton) convertView.findViewById(R.id.txt_gv_item);
        textView.setText(items.get(i));
        textView.setOnClickListener(new PopupOptionClickListener(this, i));
        // With 4 items, selectedIndex 2 highlights position 1, -1 highlights position 3, and 0
        // highlights none.
        if (i == (selectedIndex == -1 ? items.size() - 1 : selectedIndex - 1)) {
            textView.setBackgroundResource(R.drawable.k_red_bg);
            textView.setTextColor(context.getResources().getColor(R.color.text_red_color));
        } else {
            textView.setBackgroundResource(R.drawable.k_back_bg);
            textView.setTextColor(context.getResources().getColor(R.color.text_color_6));
        }
        return convertView;
    }
}
