package com.ixsanor.mobile.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.v.zy.R;

class AnswerPageNumberAdapter extends BaseAdapter {
    final VZyShowStandardAnswerActivity activity;
    AnswerPageNumberAdapter(VZyShowStandardAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button pageNumberTxt;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.answer_page,
                    null);
            // measure(0, 0) passes UNSPECIFIED specs, so the row gets its natural size before it
            // is laid out.
            convertView.measure(0, 0);
            pageNumberTxt = (Button) convertView.findViewById(R.id.txt_page);
            // The button is kept in the tag so that recycled rows skip findViewById.
            convertView.setTag(pageNumberTxt);
        } else {
            pageNumberTxt = (Button) convertView.getTag();
        }

        pageNumberTxt.setText(String.valueOf(position + 1));
        if (activity.selectedCount==(position + 1)) {
            pageNumberTxt.setBackgroundColor(Color.parseColor("#EE4848"));
            pageNumberTxt.setTextColor(Color.parseColor("#ffffff"));
        } else {
            pageNumberTxt.setBackgroundDrawable(null);
            pageNumberTxt.setTextColor(Color.parseColor("#000000"));
        }
        // A fresh listener is set on each bind, since a recycled button may now stand for a
        // different position.
        pageNumberTxt.setOnClickListener(new AnswerPageClickListener(this, position));

        return convertView;
    }
}
