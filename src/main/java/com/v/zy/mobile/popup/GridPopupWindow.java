/*
 * Full-screen, focusable popup that shows string options in a grid, with a close area that
 * dismisses it. The constructor inflates the layout and wires the close area to a dismiss
 * listener. It hands the items, the column count, the selection listener and the popup itself to
 * the option adapter, so the adapter can report choices and reach the popup.
 */
package com.v.zy.mobile.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.v.zy.R;
import com.mibetra.mobile.VZyGridView;
import com.v.zy.mobile.adapter.PopupOptionAdapter;

import java.util.List;

public class GridPopupWindow extends PopupWindow {

    private List<String> items;

    private int columnCount;
    private LayoutInflater inflater;

    public GridPopupWindow(Context context, ItemSelectListener itemSelectListener, List<String> items, int columnCount) {
        super();
        this.items = items;
        this.columnCount = columnCount;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = inflater.inflate(R.layout.gridview_layout,null);
        VZyGridView gv = (VZyGridView)gridView.findViewById(R.id.gridview);
        LinearLayout closeLayout = (LinearLayout) gridView.findViewById(R.id.close_ll);
        closeLayout.setOnClickListener(new CloseClickListener(this));
        gv.setAdapter(new PopupOptionAdapter(context,this.items,itemSelectListener,this,this.columnCount));
        this.setContentView(gridView);
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupAnimation);
        // The alpha byte is 0x44 of 0xFF, so the screen beneath stays visible through the black
        // tint.
        ColorDrawable dw = new ColorDrawable(0x44000000);//设置弹出窗体阴影
        this.setBackgroundDrawable(dw);
    }

   public interface ItemSelectListener {
        /**
         * Receives the position and the text of the chosen option.
         */
        void onItemSelected(int pos,String itemName);

    }

}
