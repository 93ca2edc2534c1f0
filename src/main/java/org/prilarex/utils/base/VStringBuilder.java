/*
 * Growable char buffer that keeps a running hash of its contents while characters are appended.
 * The hash uses the same multiply-by-31 rule as String.hashCode, so it is available without
 * building a String.
 */
package org.prilarex.utils.base;

public class VStringBuilder {
    private final static  int ALLOC_SIZE = 10;

    private char[] mArray;
    private int mSize;
    private int mHashCode;

    public VStringBuilder(){
        mArray = new char[ALLOC_SIZE];
    }

    @Override
    public String toString() {
        return new String(mArray, 0, mSize);
    }

    public void clear(){
        // Resets the size and the hash but keeps the allocated array for reuse.
        mHashCode = 0;
        mSize = 0;
    }

    public boolean isEmpty(){
        return mSize == 0;
    }

    public VStringBuilder append(char c){
        if(mSize == mArray.length){
            // Grows by a fixed ten chars instead of doubling, and copies the existing contents on
            // each growth.
            char[] newArray = new char[mSize + ALLOC_SIZE];
            System.arraycopy(mArray, 0, newArray, 0, mSize);
            mArray = newArray;
        }

        mArray[mSize ++] = c;
        // Overflow wraps exactly as it does in String.hashCode, so the result equals
        // toString().hashCode().
        mHashCode = mHashCode * 31 + c;

        return this;
    }

    public VStringBuilder append(String value, int start, int end){
        if(value.length() > 0){
            for(int i = start; i < end; i ++){
                final char c = value.charAt(i);
                append(c);
            }
        }

        return this;
    }

    public int getSize() {
        return mSize;
    }

    public int getHashCode() {
        return mHashCode;
    }
}
