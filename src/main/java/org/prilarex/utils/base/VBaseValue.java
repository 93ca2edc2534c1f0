/*
 * Wraps one primitive value (int, long, float, double or boolean) with a type code, and lets it be
 * read back as any type it widens to. Instances come only from the pack factories. Each factory
 * sets the type code and fills every field the value may later be read as. Each getter checks the
 * type through its is-method and returns the matching field, or throws VBaseValueCastException. An
 * int reads as long, float or double, and a float or double reads as either float or double. A
 * long or a boolean reads only as itself.
 */
package org.prilarex.utils.base;

public class VBaseValue {
    public final static int TYPE_INT = 0;
    public final static int TYPE_LONG = 1;
    public final static int TYPE_FLOAT = 2;
    public final static int TYPE_DOUBLE = 3;
    public final static int TYPE_BOOLEAN = 4;

    /**
     * Type code, one of the TYPE_ constants; it is set only by the pack factories and never
     * changes afterwards.
     */
    private int mType;
    private int mIntValue;
    private long mLongValue;
    private float mFloatValue;
    private double mDoubleValue;
    private boolean mBooleanValue;

    /**
     * Private so that every instance comes from a pack factory, which keeps the value fields
     * consistent with mType.
     */
    private VBaseValue(){}

    public int getType(){
        return mType;
    }

    public boolean isInt(){
        return mType == TYPE_INT;
    }

    public boolean isLong(){
        return mType == TYPE_LONG || mType == TYPE_INT;
    }

    public boolean isFloat(){
        // A double also counts as a float. getFloat then returns the copy narrowed by packDouble,
        // so precision can be lost.
        return mType == TYPE_FLOAT || mType == TYPE_INT || mType == TYPE_DOUBLE;
    }

    public boolean isDouble(){
        return mType == TYPE_DOUBLE || mType == TYPE_FLOAT || mType == TYPE_INT;
    }

    public boolean isBoolean(){
        return mType == TYPE_BOOLEAN;
    }

    public int getInt(){
        if(!isInt()){
            throw castException(TYPE_INT);
        }

        return mIntValue;
    }

    public long getLong(){
        if(!isLong()){
            throw castException(TYPE_LONG);
        }

        return mLongValue;
    }

    public float getFloat(){
        if(!isFloat()){
            throw castException(TYPE_FLOAT);
        }

        return mFloatValue;
    }

    public double getDouble(){
        if(!isDouble()){
            throw castException(TYPE_DOUBLE);
        }

        return mDoubleValue;
    }

    public boolean getBoolean(){
        if(!isBoolean()){
            throw castException(TYPE_BOOLEAN);
        }

        return mBooleanValue;
    }

    /**
     * The message joins the current value, its type name and the requested type name, and the
     * exception also carries both type codes for callers that catch it.
     */
    private VBaseValueCastException castException(int toType){
        return new VBaseValueCastException(toString() + "无法从当前类型" +
                getTypeString(mType) + "转换为" + getTypeString(toType) + "类型",
                mType, toType);
    }

    @Override
    public String toString() {
        String value;
        switch (mType){
            case TYPE_INT:
                value = String.valueOf(mIntValue);
                break;
            case TYPE_LONG:
                value = String.valueOf(mLongValue);
                break;
            case TYPE_FLOAT:
                value = String.valueOf(mFloatValue);
                break;
            case TYPE_DOUBLE:
                value = String.valueOf(mDoubleValue);
                break;
            // Boolean and any unexpected type code both end up in this branch.
            default:
                value = mBooleanValue ? "true" : "false";
                break;
        }
        return value;
    }

    public static VBaseValue packInt(int intValue){
        VBaseValue value = new VBaseValue();
        value.mType = TYPE_INT;
        value.mIntValue = intValue;
        // Fills the widened fields so that getLong, getFloat and getDouble can return them for an
        // int; for example, packInt(7).getDouble() returns 7.0. The float copy can round large
        // ints: 16777217 becomes 1.6777216E7.
        value.mLongValue = intValue;
        value.mFloatValue = intValue;
        value.mDoubleValue = intValue;

        return value;
    }

    public static VBaseValue packLong(long longValue){
        VBaseValue value = new VBaseValue();
        value.mType = TYPE_LONG;
        // Only the long field is set. isFloat and isDouble reject TYPE_LONG, so the zero float and
        // double fields are never returned.
        value.mLongValue = longValue;

        return value;
    }

    public static VBaseValue packFloat(float floatValue){
        VBaseValue value = new VBaseValue();
        value.mType = TYPE_FLOAT;
        value.mFloatValue = floatValue;
        value.mDoubleValue = floatValue;

        return value;
    }

    public static VBaseValue packDouble(double doubleValue){
        VBaseValue value = new VBaseValue();
        value.mType = TYPE_DOUBLE;
        // Narrowing cast kept for getFloat. A value beyond the float range becomes infinity, so
        // packDouble(1e40).getFloat() returns Infinity.
        value.mFloatValue = (float) doubleValue;
        value.mDoubleValue = doubleValue;

        return value;
    }

    public static VBaseValue packBoolean(boolean booleanValue){
        VBaseValue value = new VBaseValue();
        value.mType = TYPE_BOOLEAN;
        value.mBooleanValue = booleanValue;

        return value;
    }

    public static String getTypeString(int type){
        String value;
        switch (type){
            case TYPE_INT:
                value = "int";
                break;
            case TYPE_LONG:
                value = "long";
                break;
            case TYPE_FLOAT:
                value = "float";
                break;
            case TYPE_DOUBLE:
                value = "double";
                break;
            // Any code not matched above is named boolean, not only TYPE_BOOLEAN.
            default:
                value = "boolean";
                break;
        }

        return value;
    }
}
