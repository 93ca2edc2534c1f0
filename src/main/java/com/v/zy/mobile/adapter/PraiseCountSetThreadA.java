/*
 * Thread that fills a complaint's text view with its content, sized to the adapter's view width
 * and shown with the complaint's praise count, through the adapter's text helper.
 */
package com.v.zy.mobile.adapter;

import android.widget.TextView;

import com.v.zy.model.VZyBookComplaints;

class PraiseCountSetThreadA extends Thread {

    final TextView view;
    final String content;
    final VZyBookComplaints complaint;
    final ComplaintAdapter owner;

    PraiseCountSetThreadA(ComplaintAdapter owner, TextView view, String content,
                          VZyBookComplaints complaint) {
        this.view = view;
        this.content = content;
        this.complaint = complaint;
        this.owner = owner;
    }

    @Override
    public void run() {
        // A complaint with no praise count shows 0.
        owner.textUtils.setExpandableText(this.view, this.content, owner.viewWidth,
                this.complaint.hasPraiseCount() ? this.complaint.getPraiseCount() : 0L);
    }
}
