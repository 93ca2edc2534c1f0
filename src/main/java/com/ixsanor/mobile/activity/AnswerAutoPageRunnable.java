/*
 * Moves the answer pager to the one-based page held in pageFlag, syncing selectedCount first so
 * later refreshes see the same page.
 */
package com.ixsanor.mobile.activity;

class AnswerAutoPageRunnable implements Runnable {
    final AnswerAutoPageTask task;
    AnswerAutoPageRunnable(AnswerAutoPageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.selectedCount = task.activity.pageFlag;
        task.activity.viewPager.setCurrentItem(task.activity.selectedCount - 1);
    }
}
