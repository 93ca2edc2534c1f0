/*
 * Shows a questionnaire list and submits the selected answers for its first question. onPostCreate
 * binds a QuestionnaireAdapter to the shared questions list and answersByQuestion map, then sends
 * a placeholder record with question and answer ids of -1. The submit button reads the selections
 * from that same map and sends them with the current user's id. QuestionnaireLoadListener handles
 * the responses to both requests.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.QuestionnaireAdapter;
import com.v.zy.model.VZyQuestionNaireAnswer;
import com.v.zy.model.VZyQuestionNaireList;
import com.v.zy.model.VZyQuestionNaireUser;
import com.v.zy.other.VZyTitle2Activity;

import java.util.Arrays;
import java.util.HashMap;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 问卷调查
 */
@VNotificationTag("9023")
@VLayoutTag(value = R.layout.questionnaire_layout, initParent = true)
public class VZyQuestionnaireActivity extends VZyTitle2Activity implements ValueChangeListener{

	@VViewTag(R.id.list)
	private ListView questionList;// 问卷列表
	boolean showAnswers=false;//显示答案
	boolean allowMultiple=true;//多选
	@VViewTag(R.id.tj_bt)
	  Button submitButton;//提交

	private int maxAnswers=3;
	QuestionnaireAdapter adapter;
	VZyQuestionNaireList questions = new VZyQuestionNaireList();
	/**
	 * Outer key is a question id and inner key an answer id. The same map is handed to the
	 * adapter, and on submit the inner keys are read as the chosen answer ids.
	 */
	HashMap<Long,HashMap<Long,VZyQuestionNaireAnswer>> answersByQuestion = new HashMap<Long,HashMap<Long,VZyQuestionNaireAnswer>>();

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == submitButton){//提交
			if(!AppState.isLoggedIn()){
				launchActivity(VZyOtherLoginActivity.class);
			}else{
				// has starts true only if there is at least one question, and the loop clears it
				// when the first question has no entry or an empty one.
				boolean has = questions.getCount() > 0;
				String temp="";
				// 只检查第一题, 已选答案id以逗号分隔
				for(int i=0;i<1;i++){
					if(i<questions.getCount()){
						if(answersByQuestion.containsKey(questions.get(i).getId())){
							if(answersByQuestion.get(questions.get(i).getId()).size()>0){
								// Keys {12, 15} give "[12, 15]", which becomes "12, 15" after the
								// brackets are stripped, so the comma is followed by a space.
								temp = Arrays.deepToString(answersByQuestion.get(questions.get(i).getId()).keySet().toArray()).toString();
								temp = temp.replace("[", "");
								temp = temp.replace("]", "");
								LogUtils.e(temp);
							}
							else{
								has=false;
								break;
							}						
						}
						else{
							has=false;
							break;
						}
					}
				}
				if(!has)
					showMessage("请选择一个选项吧!");
				else{
					VZyQuestionNaireUser questionNaireUser = new VZyQuestionNaireUser();
					questionNaireUser.setUserId(AppState.getCurrentUser().getId());
					questionNaireUser.setAnswerId(temp);
					// Reaching here means has stayed true, which requires at least one question,
					// so index 0 exists.
					questionNaireUser.setQuestionId(questions.get(0).getId());
					submitAnswer(questionNaireUser, 1);
				}
				
				
			}
		}
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("问卷调查");
		
		VZyQuestionNaireUser questionNaireUser = new VZyQuestionNaireUser();
		// A logged-out user is sent with user id -1.
		questionNaireUser.setUserId(AppState.isLoggedIn()?AppState.getCurrentUser().getId():-1);
		questionNaireUser.setAnswerId("-1");
		questionNaireUser.setQuestionId(-1);
		adapter = new QuestionnaireAdapter(questions, answersByQuestion, this, allowMultiple, showAnswers);
		questionList.setAdapter(adapter);
		submitAnswer(questionNaireUser, 0);
	}

	

	private void submitAnswer(VZyQuestionNaireUser questionNaireUser,
			int questionType) {
		// Both submissions go through this one call with the fixed first argument "h", and this
		// activity is given twice to the listener.
		AppState.getHttpClient().submitQuestionnaire("h", questionNaireUser, new QuestionnaireLoadListener(this,this));
	}


	@Override
	public void onValueChanged(String key, Object param) {
		if(key.equals("9023")){
		}
	}

}
