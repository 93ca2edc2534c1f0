/*
 * Unchecked exception thrown by the VBaseValue getters when the stored type cannot be read as the
 * requested one; it carries both TYPE_ codes next to the message.
 */
package org.prilarex.utils.base;

public class VBaseValueCastException extends RuntimeException{
    private int mFromType;
    private int mToType;

    public VBaseValueCastException(String message, int fromType, int toType){
        super(message);
        this.mFromType = fromType;
        this.mToType = toType;
    }

    public int getFromType() {
        return mFromType;
    }

    public int getToType() {
        return mToType;
    }
}
