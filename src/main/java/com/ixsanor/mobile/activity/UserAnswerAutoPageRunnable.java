/*
 * Moves the user-answer pager to the page stored in autoScrollFlag.
 */
package com.ixsanor.mobile.activity;

class UserAnswerAutoPageRunnable implements Runnable {

    final UserAnswerAutoPageTask task;
    UserAnswerAutoPageRunnable(UserAnswerAutoPageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // autoScrollFlag is a 1-based page number like selectedCount, so a flag of 3 selects pager
        // item 2.
        task.activity.selectedCount = task.activity.autoScrollFlag;
        task.activity.viewPager.setCurrentItem(task.activity.selectedCount - 1);
        System.out.println("run ");
    }
}
