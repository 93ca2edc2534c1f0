package com.v.zy.mobile.util;

import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZyUserAnswerList;

/**
 * 类描述：获取答案的答案
 */
public class VZyGetBookAnswerUtil {
    public interface IGetBookAnswerListener {
        void onSuccess(VZyStandardAnswerList standardAnswerList,
                       VZyUserAnswerList answerList);

        void onFailure();
    }
}
