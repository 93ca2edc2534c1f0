/*
 * Forwards a click on a slide to its slideshow's clickListener, along with the stored index. The
 * listener is read at click time, and a null listener makes the click do nothing.
 */
package com.v.zy.mobile.view;

class SlideItemClickListener implements android.view.View.OnClickListener{
    
	final int index;
	final SlideShowView.SlideItem slideItem;
	
	SlideItemClickListener(SlideShowView.SlideItem slideItem, int index)
	{
		this.index = index;
		this.slideItem = slideItem;
	}

    @Override
    public void onClick(android.view.View v)
    {
    	if (this.slideItem.slideShow.clickListener!=null)
    	{
    		this.slideItem.slideShow.clickListener.onPagerItemClick(v, this.index);
    	}
    }

}
