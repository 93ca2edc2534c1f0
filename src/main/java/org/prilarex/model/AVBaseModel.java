/*
 * Base model that keeps each field either in a subclass's own members, through the onAssignField
 * and onObtainField hooks, or in a growable array of stored getters. Index marks below
 * getMemberCount belong to the members, and higher marks address the stored getters, offset by
 * that count. Java serialization goes through the JSON string from the singleton factory. convert
 * replays only the stored getters into another model.
 */
package org.prilarex.model;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.prilarex.model.serialize.VToStringSerializer;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;

/**
 *	数据接口的基类，一般不要直接使用本类，而是使用其子类，子类中的方法更方便使用
 */
public abstract class AVBaseModel implements IVModel {
	
	private static final int GETTERS_ALLOC_SIZE = 20;
	private IVFieldGetter[] mGetters;
	private int mGettersSize;
	
	/**
	 * 添加取值项
	 * @param getter
	 */
	protected void addGetter(IVFieldGetter getter) {
		if (mGetters == null) {
			mGetters = new IVFieldGetter[GETTERS_ALLOC_SIZE];
		} else if (mGettersSize == mGetters.length) {
			// A full array grows by 20 slots: the 21st add copies 20 entries into a 40-slot array.
			IVFieldGetter[] mNewGetters = new IVFieldGetter[mGettersSize + GETTERS_ALLOC_SIZE];
			System.arraycopy(mGetters, 0, mNewGetters, 0, mGettersSize);
			mGetters = mNewGetters;
		}
		mGetters[mGettersSize++] = getter;
	}
	
	/**
	 * 获取对应的取值项
	 * @param index
	 * @return
	 */
	protected IVFieldGetter getGetter(int index) {
		return mGetters[index];
	}
	
	/**
	 * 取值项的总数
	 * @return
	 */
	protected int getGettersSize() {
		return mGettersSize;
	}
	
	/**
	 * 序列化
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(VJSONSerializeFactory.getInstance().serialize(this));
	}
	
	/**
	 * 反序列化
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		VJSONSerializeFactory.getInstance().deserialize((String) in.readObject(), this);
	}
	
	/**
	 * 获取数据的回调
	 * @param setter
	 */
	@Override
	public void obtainField(IVFieldSetter setter) {
		// Only index marks are split between members and stored getters; any other mark goes
		// straight to the hook.
		if (setter.isIndexMark()) {
			int mark = setter.getMark();
			int count = getMemberCount();
			if (mark < count) {
				onObtainField(mark, setter);
			} else {
				// With 3 members, mark 5 reads stored getter 2.
				IVFieldGetter getter = getGetter(mark - count);
				// Object models also pass the getter's string mark so the setter can key the
				// value.
				if (isObject()) {
					setter.setObjectValue(getter.getSMark(), getter.getObjectValue());
				} else {
					setter.setObjectValue(getter.getObjectValue());
				}
			}
		} else {
			onObtainField(setter.getMark(), setter);
		}
	}
	
	/**
	 * 赋值
	 * @param getter
	 */
	@Override
	public void assignField(IVFieldGetter getter) {
		if (!onAssignField(getter.getMark(), getter)) {
			// A field the subclass does not take is kept as a copy from cloneGetter, not as the
			// caller's getter instance.
			addGetter(getter.cloneGetter());
		}
	}
	
	/**
	 * 获取字段的回调，在各种get，set方法中调用，子类可以实现这个方法，进行快速取值
	 * @param setter
	 */
	protected void onObtainField(int index, IVFieldSetter setter) {
		
	}
	
	/**
	 * 字段赋值的回调，在各种put，add方法中调用，子类可以实现这个方法，进行快速赋值
	 * @param getter
	 * @return 如果返回false，那么就存入取值器队列
	 */
	protected boolean onAssignField(int index, IVFieldGetter getter) {
		return false;
	}
	
	/**
	 * 取到直接字段的个数
	 * @return
	 */
	@Override
	public int getMemberCount() {
		return 0;
	}
	
	/**
	 * 所有存储的字段的个数
	 * @return
	 */
	@Override
	public int getCount() {
		return getMemberCount() + mGettersSize;
	}
	
	/**
	 * 转化数据对象，设置时可以指定指定一个子类
	 * @param model
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T model) {
		for (int i = 0; i < mGettersSize; ++i) {
			assignGetter(model, mGetters[i]);
		}
		return model;
	}
	
	protected void assignGetter(IVModel model, IVFieldGetter getter) {
		if (getter.isModelValue()) {
			IVModel mModel = getter.getModelValue();
			int mark = getter.getMark();
			// A nested model is converted into a child made by the target's createModel with the
			// same mark and object flag, then rewrapped as a getter.
			model.assignField(VFieldGetter.create(getter, mModel.convert(model.createModel(getter.isIndexMark(), mark, mModel.isObject()))));
		} else {
			model.assignField(getter);
		}
	}
	
	@Override
	public String toString() {
		return new VToStringSerializer().serialize(this);
	}
	
	@Override
	public String toString(Object[] escapeArgs) {
		return new VToStringSerializer().serialize(this, escapeArgs);
	}
}
