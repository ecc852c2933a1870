/*
 * Groups seven tasks, app_award, mobileVerify, realVerify, dailyRecharge, firstRecharge, reg and
 * signed. Each is a TaskBean with an int status and an integral string.
 */
package com.telrotia.a452wan.entry;

public class ScoreTask {
    private TaskBean app_award;
    private TaskBean mobileVerify;
    private TaskBean realVerify;
    private TaskBean dailyRecharge;
    private TaskBean firstRecharge;
    private TaskBean reg;
    private TaskBean signed;

    public TaskBean getApp_award() {
        return app_award;
    }

    public TaskBean getMobileVerify() {
        return mobileVerify;
    }

    public TaskBean getRealVerify() {
        return realVerify;
    }

    public TaskBean getDailyRecharge() {
        return dailyRecharge;
    }

    public TaskBean getFirstRecharge() {
        return firstRecharge;
    }

    public TaskBean getReg() {
        return reg;
    }

    public TaskBean getSigned() {
        return signed;
    }

    /**
     * status has a setter, so a task's state can change on the client after loading. Each getter
     * on ScoreTask returns null when that task was never populated.
     */
    public static class TaskBean {
        private int status;
        private String integral;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
