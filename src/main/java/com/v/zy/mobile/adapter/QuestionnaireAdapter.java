/*
 * Lists the questions of a questionnaire; each row holds a title and a nested ListView of that
 * question's answers. Selected answers live in answerMap, keyed by question id and then by answer
 * id. On a question's first bind getView creates an empty inner map and stores it. It then hands
 * that same map to both the row's QuestionAnswerAdapter and its QuestionnaireItemClickListener, so
 * clicks and rendering share one selection. singleChoice and showCheckbox are package-visible, so
 * the click listener reads their current values.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyQuestionNaire;
import com.v.zy.model.VZyQuestionNaireAnswer;
import com.v.zy.model.VZyQuestionNaireList;

import java.util.HashMap;

/**
 * Adapter for displaying a list of questions on a questionnaire.
 */
public class QuestionnaireAdapter extends BaseAdapter {
    private VZyQuestionNaireList list;
    private Context context;
    boolean singleChoice, showCheckbox;
    /**
     * The reference passed in is stored as is, so inner maps created during binding also appear in
     * the map the caller holds.
     */
    private HashMap<Long, HashMap<Long, VZyQuestionNaireAnswer>> answerMap;

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public QuestionnaireAdapter(VZyQuestionNaireList list,HashMap<Long, HashMap<Long, VZyQuestionNaireAnswer>> answerMap, Context context,boolean singleChoice, boolean showCheckbox) {
        this.list = list;
        this.context = context;
        this.singleChoice = singleChoice;
        this.answerMap = answerMap;
        this.showCheckbox = showCheckbox;
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged to rebind the rows.
     */
    public void updateData(VZyQuestionNaireList list, HashMap<Long, HashMap<Long, VZyQuestionNaireAnswer>> answerMap) {
        this.list = list;
        this.answerMap = answerMap;
    }

    @Override public int getCount() {
        return list.getCount();
    }

    @Override public Object getItem(int i) {
        return list.get(i);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(final int position, View convertView, ViewGroup viewGroup) {
        QuestionnaireViewHolder holder;
        if (convertView == null) {
            holder = new QuestionnaireViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.questionnaire_item_layout, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            holder.listView = (ListView) convertView.findViewById(R.id.list_1);
            convertView.setTag(holder);
        } else {
            holder = (QuestionnaireViewHolder) convertView.getTag();
        }
        final VZyQuestionNaire question = list.get(position);
        final HashMap<Long, VZyQuestionNaireAnswer> checkedMap;
        // The inner map is created once for each question id and reused on later binds, so
        // selections survive row recycling.
        if (answerMap.containsKey(question.getId())) checkedMap = answerMap.get(question.getId());
        else {
            checkedMap = new HashMap<>();
            answerMap.put(question.getId(), checkedMap);
        }
        // maxCount is the largest questionNum among the answers and is never below 1: answers
        // numbered 1, 3, 2 give 3, and an empty list gives 1.
        long maxCount = 1;
        for (int i = 0; i < question.getQuestionNaireAnswerList().getCount(); i++) {
            if (question.getQuestionNaireAnswerList().get(i).getQuestionNum() > maxCount) maxCount = question.getQuestionNaireAnswerList().get(i).getQuestionNum();
        }
        // Titles are numbered from 1 with an ideographic comma, so the question X at position 0
        // shows 1、X.
        holder.titleView.setText((position + 1) + "、" + question.getQuestionName());
        final QuestionAnswerAdapter answerAdapter = new QuestionAnswerAdapter(question.getQuestionNaireAnswerList(), context, checkedMap, showCheckbox, maxCount);
        holder.listView.setAdapter(answerAdapter);
        holder.listView.setOnItemClickListener(new QuestionnaireItemClickListener(this, checkedMap, question, answerAdapter));
        return convertView;
    }

    static class QuestionnaireViewHolder {
        TextView titleView;
        ListView listView;
    }
}
