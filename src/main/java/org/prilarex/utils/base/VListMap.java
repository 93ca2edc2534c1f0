/*
 * Map that remembers the order in which keys were first added. A HashMap holds the values and a
 * parallel ArrayList holds the keys, so entries can be fetched by key or by insertion index. put
 * and remove keep both collections in step. Putting a null value removes the key instead of
 * storing null, so count equals the number of ordered keys.
 */
package org.prilarex.utils.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class VListMap<K, V> {
    private HashMap<K, V> mKeyValues;
    private ArrayList<K> mKeys;

    public static <K, V> VListMap<K, V> newListMap(){
        return new VListMap<>();
    }

    public VListMap(){
        mKeyValues = new HashMap<K, V>();
        mKeys = new ArrayList<K>();
    }

    public void put(K key, V value){
        if(value == null){
            remove(key);
        }else{
            // Only a new key is appended, so overwriting a value keeps the key at its first
            // position.
            if (!has(key)) {
                mKeys.add(key);
            }

            mKeyValues.put(key, value);
        }
    }

    public V get(K key){
        return mKeyValues.get(key);
    }

    public V get(int index){
        return get(getKey(index));
    }

    public boolean has(K key){
        return mKeyValues.containsKey(key);
    }

    public K getKey(int index){
        return mKeys.get(index);
    }

    public Iterable<K> getKeys() {
        return mKeys;
    }

    public Iterable<Map.Entry<K, V>> getKeyValues(){
        // Iterates in HashMap order, not insertion order; use getKeys or the index methods for
        // ordered traversal.
        return mKeyValues.entrySet();
    }

    public int indexOf(K key){
        return mKeys.indexOf(key);
    }

    public void remove(K key){
        mKeys.remove(key);
        mKeyValues.remove(key);
    }

    public void clear(){
        mKeys.clear();
        mKeyValues.clear();
    }

    public int count(){
        return mKeyValues.size();
    }

    @Override
    public String toString() {
        return mKeyValues.toString();
    }
}
