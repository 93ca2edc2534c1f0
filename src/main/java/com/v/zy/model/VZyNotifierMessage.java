/*
 * Adds a title to VZyMessage and overrides getTitle, setTitle and hasTitle to keep it in this
 * class's own mTitle, present when non-null. The field handlers claim only index 8 and TITLE and
 * pass every other key to VZyMessage, and convert copies the title before VZyMessage copies the
 * rest.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VModelAccessException;

public class VZyNotifierMessage
	extends VZyMessage
{
	public final static int TITLE = 110371416;

	public final static String S_TITLE = "title";

	private String mTitle;

	@Override
	public String getTitle()
	{
		if (mTitle == null)
			throw new VModelAccessException(this, S_TITLE);
		return mTitle;
	}

	@Override
	public void setTitle(String value)
	{
		mTitle = value;
	}

	@Override
	public boolean hasTitle()
	{
		return mTitle != null;
	}

	/**
	 * Adds one, for the title, to whatever VZyMessage reports.
	 */
	@Override
	public int getMemberCount()
	{
		return super.getMemberCount() + 1;
	}
	@Override
	protected void onObtainField(int hashKey, IVFieldSetter setter)
	{
		switch (hashKey)
		{
			case 8:
			case TITLE:
				setter.setStringValue(S_TITLE, mTitle);
				break;
			default:
				super.onObtainField(hashKey, setter);
		}
	}

	@Override
	protected boolean onAssignField(int hashKey, IVFieldGetter getter)
	{
		boolean ret = true;
		switch (hashKey)
		{
			case 8:
			case TITLE:
				setTitle(getter.getStringValue());
				break;
			default:
				ret = super.onAssignField(hashKey, getter);
				break;
		}
		return ret;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends IVModel> T convert(T target)
	{
		if (target instanceof VZyNotifierMessage)
		{
			VZyNotifierMessage tto = (VZyNotifierMessage)target;
			tto.mTitle = mTitle;
		}
		return super.convert(target);
	}
}
