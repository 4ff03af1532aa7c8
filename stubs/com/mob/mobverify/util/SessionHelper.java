// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;


public class SessionHelper {
    private final Step step = new Step();

    public void startInit() {
        step.start("init");
    }

    public void startVerify() {
        step.start("verify");
    }

    public Step getCurrentStep() {
        return step;
    }

    public void end() {
        step.finish();
    }

    public static class Step {
        public String name;
        public long startTime;
        public long endTime;

        void start(String name) {
            this.name = name;
            startTime = System.currentTimeMillis();
            endTime = 0;
        }

        public void finish() {
            endTime = System.currentTimeMillis();
        }
    }
}
