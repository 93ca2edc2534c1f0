/*
 * Shows one button for each entry of items, labelled with its one-based position rather than the
 * string itself. The button at selectedPage is painted red with white text, and the others get no
 * background and black text. setSelectedPage moves that highlight and asks the view to rebind.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.v.zy.R;

import java.util.List;

/**
 * Adapter for page number buttons; the selected page is highlighted.
 */
public class PageNumberAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private int selectedPage;

    public PageNumberAdapter(Context context, List<String> items, int selectedPage) {
        this.context = context;
        this.items = items;
        this.selectedPage = selectedPage;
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

    @Override public View getView(int position, View convertView, ViewGroup viewGroup) {
        Button textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.answer_page, null);
            convertView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            textView = (Button) convertView.findViewById(R.id.txt_page);
            convertView.setTag(textView);
        } else {
            textView = (Button) convertView.getTag();
        }
        // Labels are position + 1, so position 0 shows 1; the strings in items are used only for
        // the count and getItem.
        textView.setText(String.valueOf(position + 1));
        if (selectedPage == position) {
            textView.setBackgroundColor(Color.parseColor("#EE4848"));
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // The background is cleared because a recycled button may still carry the red
            // highlight.
            textView.setBackgroundDrawable(null);
            textView.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    /**
     * selectedPage is zero-based like position, so passing 2 highlights the button labelled 3.
     */
    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;
        super.notifyDataSetChanged();
    }
}
