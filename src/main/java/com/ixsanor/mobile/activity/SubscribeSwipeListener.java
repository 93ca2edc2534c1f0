/*
 * Handles swipe-list events on the subscriptions screen. The one-argument a opens the tapped
 * book's info page. The a and b overloads that take a selected flag update the action button and
 * select mode from the touch listener's g() result.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.v.zy.model.VZyBook;

import org.prilarex.utils.base.VParams;

class SubscribeSwipeListener extends BaseSwipeListViewListener {

	final VZySubscribeAnswersActivity activity;
	SubscribeSwipeListener(VZySubscribeAnswersActivity a){
		activity = a;
	}
	
	@Override
    public void a(int position) {
		VZyBook book = activity.books.get(position);
		VZyBook bk = new VZyBook();
		bk.setId(book.getId());
		
		// The book at the given position goes to VZyBookInfoActivity under BOOK_KEY.
		VParams p = activity.buildParams(VZyBookInfoActivity.BOOK_KEY, book);
		activity.startActivity(activity.createIntentWithParams(VZyBookInfoActivity.class, p));
    }

	@Override
    public void a(int position, boolean selected) {
        // When g() returns true, the button reads 取消, select mode turns on and the confirm button
        // is shown. A false result here leaves selectMode and the confirm button as they were.
        boolean opened = activity.listBook.getTouchListener().g();
        activity.btnSubscribe.setText(opened ? "取消" : "删除");
        if(opened){
        	activity.selectMode = true;
        	activity.btnConfirmSubscribe.setVisibility(View.VISIBLE);
        }
    }
	
	@Override
    public void b(int position, boolean selected) {
        // A boxed Integer removes the stored position value. On a List, a plain int would call
        // remove(int) and drop whatever element sits at that index instead.
        activity.selectPositions.remove(Integer.valueOf(position));
        ((BaseAdapter)activity.listBook.getAdapter()).notifyDataSetChanged();
        
        boolean opened = activity.listBook.getTouchListener().g();
        activity.btnSubscribe.setText(opened ? "取消" : "删除");
        if(opened){
        	activity.selectMode = true;
        	activity.btnConfirmSubscribe.setVisibility(View.VISIBLE);
        }
        else{
        	activity.selectMode = false;
        	activity.btnConfirmSubscribe.setVisibility(View.GONE);
        }
    }
}
