package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.util.DisplayUtil;
import com.v.zy.model.VZyQuestionNaireAnswer;
import com.v.zy.model.VZyQuestionNaireAnswerList;

import java.util.HashMap;

/**
 * Adapter for displaying a list of answers to a single question on a questionnaire.
 */
public class QuestionAnswerAdapter extends BaseAdapter {
    private VZyQuestionNaireAnswerList answers;
    private Context context;
    private HashMap<Long, VZyQuestionNaireAnswer> selectedAnswers;
    private boolean showCheckbox;
    private long maxCount;

    public void setSelectedAnswers(HashMap<Long, VZyQuestionNaireAnswer> selectedAnswers) {
        this.selectedAnswers = selectedAnswers;
    }


    public QuestionAnswerAdapter(VZyQuestionNaireAnswerList answers, Context context, HashMap<Long, VZyQuestionNaireAnswer> selectedAnswers,boolean showCheckbox, long maxCount) {
        this.answers = answers;
        this.context = context;
        this.selectedAnswers = selectedAnswers;
        this.showCheckbox = showCheckbox;
        this.maxCount = maxCount;
    }

    @Override public int getCount() {
        return answers.getCount();
    }

    @Override public Object getItem(int i) {
        return answers.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(int i, View convertView, ViewGroup viewGroup) {
        AnswerViewHolder holder;
        if (convertView == null) {
            holder = new AnswerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.questionnaire_item_item_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.text_1);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_1);
            holder.numberLayout = (LinearLayout)convertView.findViewById(R.id.number_rl_1);
            holder.numberView = (TextView)convertView.findViewById(R.id.number_tv_1);
            holder.numberIcon = (ImageView)convertView.findViewById(R.id.num_iv_1);
            holder.numberDivider = convertView.findViewById(R.id.num_v_1);
            convertView.setTag(holder);
        } else {
            holder = (AnswerViewHolder) convertView.getTag();
        }
        VZyQuestionNaireAnswer answer = answers.get(i);
        holder.textView.setText(answer.getQuestionAnswer());
        holder.numberView.setText(answer.getQuestionNum() + "人");
        holder.numberLayout.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        if (selectedAnswers.containsKey(answer.getId())) holder.imageView.setImageResource(R.drawable.icon_xuanze09);
        else holder.imageView.setImageResource(R.drawable.icon_weixuanze09);
        setBarWeights(holder.numberIcon, holder.numberDivider, answer.getQuestionNum());
        return convertView;
    }

    static class AnswerViewHolder {
        private TextView textView;
        private ImageView imageView,numberIcon;
        private LinearLayout numberLayout;
        private TextView numberView;
        private View numberDivider;
    }

    /**
     * Helper method to set weights on two horizontal bars, the first which is the proportion of responses for one option
     * compared to the maximum number of responses any option got, and the second to fill up the rest of the row.
     *
     * @param barView The bar itself, determined by the number of responses choosing this option.
     * @param dividerView The empty area, determined by the difference between the maximum and this option.
     * @param count The number of responses to this option.
     */
    private void setBarWeights(View barView, View dividerView, long count) {
        barView.setLayoutParams(new LinearLayout.LayoutParams(0, DisplayUtil.dpToPx(context, 6), count >= maxCount ? maxCount : count));
        dividerView.setLayoutParams(new LinearLayout.LayoutParams(0, 1, count >= maxCount ? 0f : maxCount - count));
    }
}
