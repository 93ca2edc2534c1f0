/*
 * Binds article entries into list rows, reusing each row's views through a holder kept in the view
 * tag, and turns numeric grade and type codes into display names from the lists passed at
 * construction.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.model.VZyArticle;

import java.util.List;

public class ArticleAdapter extends BaseListAdapter<VZyArticle> {

	private List<String> typeNames;
	private List<String> gradeNames;
	private List<String> labels;

	/**
	 * Grade names come first and type names second, the reverse of the field order. Both lists
	 * must be non-empty, because an unknown code falls back to the last entry.
	 */
	public ArticleAdapter(Context context, List<String> gNames,
			List<String> tNames, List<String> labels) {
		super(context);
		this.typeNames = tNames;
		this.gradeNames = gNames;
		this.labels = labels;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		if (convertView == null) {
			holder = new ArticleViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_keyword_composition_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title_name);
			holder.grade = (TextView) convertView.findViewById(R.id.grade);
			holder.type = (TextView) convertView.findViewById(R.id.type_name);
			holder.wordNum = (TextView) convertView
					.findViewById(R.id.number_word);
			holder.info = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}

		VZyArticle article = items.get(position);
		holder.title.setText(article.getTitle());
		// A code in 1..size maps to index code-1, and anything else picks the last name: with
		// three names, grade 2 shows index 1, while grade 0 or 5 shows index 2.
		holder.grade.setText(gradeNames.get((article.getGrade() > 0 && article
				.getGrade() <= gradeNames.size()) ? article.getGrade() - 1
				: gradeNames.size() - 1));
		holder.type.setText(typeNames.get((article.getType() > 0 && article
				.getType() <= typeNames.size()) ? article.getType() - 1
				: typeNames.size() - 1));
		holder.wordNum.setText(article.getWordNum() + "");
		// The info text is parsed as HTML, so its markup is rendered rather than shown as raw
		// text.
		holder.info.setText(Html.fromHtml(article.getInfo()));
		return convertView;
	}

	static class ArticleViewHolder {
		TextView title;
		TextView grade;
		TextView type;
		TextView wordNum;
		TextView info;
	}
}
