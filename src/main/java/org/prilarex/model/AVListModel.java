/*
 * Holds an ordered list of child models of one element type and connects it to the array-model
 * handling of VBaseArrayModel. The base class asks for a new child through createModel, reads
 * element i through onObtainField and writes through onAssignField. The list-style methods edit
 * the same backing list directly. Subclasses only supply createItemModel.
 */
package org.prilarex.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数组数据对象
 *
 * @param <E>
 */
public abstract class AVListModel<E extends IVModel> extends VBaseArrayModel implements Iterable<E> {

    private List<E> mValues;

    public AVListModel() {
        mValues = new ArrayList<E>();
    }

    /**
     * 创建子元素数据对象
     *
     * @return
     */
    protected abstract E createItemModel();

    @SuppressWarnings("unchecked")
    @Override
    public IVModel createModel(boolean isIndexMark, int mark, boolean isObject) {
        // The flags and the mark are ignored, so every child at any position comes from the
        // subclass factory.
        return createItemModel();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onObtainField(int index, IVFieldSetter setter) {
        setter.setModelValue(mValues.get(index));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onAssignField(int index, IVFieldGetter getter) {
        // The index is not used: each assigned value is appended, so entries land in the order the
        // assignments arrive, and the cast to E is unchecked.
        mValues.add((E) getter.getModelValue());
        return true;
    }

    @Override
    public int getMemberCount() {
        return mValues.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends IVModel> T convert(T model) {
        if (model instanceof AVListModel) {
            AVListModel<E> listModel = (AVListModel<E>) model;
            // Each element is converted into a fresh item made by the target's own factory and
            // appended, so entries already in the target stay in front; for example, a target
            // holding 1 item plus 3 source items ends with 4.
            for (E e : mValues) {
                listModel.add(e.convert(listModel.createItemModel()));
            }
        }
        return super.convert(model);
    }

    @Override
    public Iterator<E> iterator() {
        return mValues.iterator();
    }

    /**
     * 添加模型数据
     *
     * @param model
     */
    public void add(E model) {
        mValues.add(model);
    }

    /**
     * 指定位置插入数据
     *
     * @param index
     * @param model
     */
    public void insert(int index, E model) {
        mValues.add(index, model);
    }

    /**
     * 设置模型值
     *
     * @param index
     * @param model
     */
    public void set(int index, E model) {
        mValues.set(index, model);
    }

    /**
     * 添加数组
     *
     * @param other
     */
    public void addAll(AVListModel<E> other) {
        mValues.addAll(other.mValues);
    }

    /**
     * 指定位置插入数组
     *
     * @param index
     * @param other
     */
    public void insertAll(int index, AVListModel<E> other) {
        mValues.addAll(index, other.mValues);
    }

    /**
     * 删除数据
     *
     * @param index
     */
    public void remove(int index) {
        mValues.remove(index);
    }

    /**
     * 删除模型数据
     *
     * @param model
     */
    public void remove(E model) {
        mValues.remove(model);
    }

    /**
     * 获取对应的模型数据
     *
     * @param index
     * @return
     */
    public E get(int index) {
        return mValues.get(index);
    }

    /**
     * 获取数据列表
     *
     * @return
     */
    public List<E> getValues() {
        // Returns the live backing list, so edits made through it change this model directly.
        return mValues;
    }

    /**
     * 设置数据列表
     *
     * @param value
     */
    public void setValues(List<E> value) {
        mValues = value;
    }
}
