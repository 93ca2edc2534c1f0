/*
 * Unchecked communication error carrying a numeric code and a description, both also folded into
 * the message, so code 5 gives "code is 5 description is …".
 */
package org.prilarex.comm;

/**
 * 通讯错误异常
 */
public class VCommException extends RuntimeException {

    private int mCode;
    private String mDescription;

    public VCommException(int code, String description) {
        super("code is " + code + " description is " + description);
        mCode = code;
        mDescription = description;
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

}
