package com.v.zy.mobile.util;

import android.widget.Toast;

import com.mibetra.mobile.VZyApplication;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词过滤
 *
 *
 */
public class SensitivewordFilter {

	//最小匹配规则
	public static int minMatchType = 1;
	//最大匹配规则
	public static int maxMatchType = 2;
	public static SensitivewordFilter instance = null;
	public static SensitivewordFilter getInstance() {
		if(instance == null){
			instance = new SensitivewordFilter();
		}
		return instance;
	}

	private Map wordMap = null;
	
	public SensitivewordFilter(){
		wordMap = new SensitiveWordInit().getWordTree();
	}

	/**
	 * 是否包含敏感词
	 * @param txt
	 * @param matchType
	 * @return
	 */
	public boolean containsSensitiveWord(String txt,int matchType){
		boolean flag = false;
		Set<String> set = getSensitiveWords(txt, matchType);
		if(set != null && set.size()>0){
			Toast.makeText(VZyApplication.getAppContext(), "含有敏感词汇",Toast.LENGTH_SHORT).show();
			flag=true;
		}
		return flag;
	}

	/**
	 * 获取敏感词内容
	 * @param txt
	 * @param matchType
	 * @return
	 */
	public Set<String> getSensitiveWords(String txt , int matchType){
		Set<String> sensitiveWords =  new HashSet<String>();
		for(int i = 0 ; i < txt.length() ; i++){
			//判断是否包含敏感字符
			int length = checkWord(txt,i,matchType);
			if(length > 0){
				//将找到的敏感词添加到集合
				sensitiveWords.add(txt.substring(i, i+length));
				i = i + length - 1;
			}
		}
		return sensitiveWords;
	}

	/**
	 * 判断文字是否包含敏感字符
	 * @param txt
	 * @param beginIndex
	 * @param matchType
	 * @return
	 */
	public int checkWord(String txt,int beginIndex,int matchType){
		//敏感词结束标识位
		boolean flag = false;
		//匹配标识数默认为0
		int matchFlag = 0;
		char word = 0;
		Map nowMap= wordMap;

		for(int i = beginIndex; i < txt.length() ; i++){
			word = txt.charAt(i);
			//获取指定key
			nowMap = (Map) nowMap.get(word);

			if(nowMap != null){
				matchFlag++;
				//如果为最后一个匹配规则,结束循环，返回匹配标识数
				if("1".equals(nowMap.get("isEnd"))){
					flag = true;
					//最小规则，直接返回,最大规则还需继续查找
					if(minMatchType == matchType){
						break;
					}
				}
			}else{
				//不存在，直接返回
				break;
			}
		}
		// 敏感词是两个字及以上
		if (matchFlag < 2 || !flag ) { //matchFlag is length,1 is a word ;flag =true is Sensitive words
			matchFlag = 0;
		}

		return matchFlag;
	}


}
