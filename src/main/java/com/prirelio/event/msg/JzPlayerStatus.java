/*
 * Event message holding one running flag, set only in the constructor.
 */
package com.prirelio.event.msg;

public class JzPlayerStatus {
    private boolean isRunning;

    public JzPlayerStatus(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public boolean isRunning() {
        return isRunning;
    }
}
