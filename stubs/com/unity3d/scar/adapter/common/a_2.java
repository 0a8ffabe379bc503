/*
 * Stand-in for the Unity SCAR adapter (its pieces that no project file holds; the ad service can't be had here): com.unity3d.scar.adapter.common.a_2,
 * a dispatch group: a() enters, b() leaves, and c(task) runs the task on the main thread once
 * every entry has left (at once if none is pending).
 */
package com.unity3d.scar.adapter.common;

public class a_2 {
    private int pending;
    private Runnable whenDone;

    public synchronized void a() {
        pending++;
    }

    public synchronized void b() {
        pending--;
        runIfDone();
    }

    public synchronized void c(Runnable task) {
        whenDone = task;
        runIfDone();
    }

    private void runIfDone() {
        if (pending <= 0 && whenDone != null) {
            Runnable task = whenDone;
            whenDone = null;
            k_2.a(task);
        }
    }
}
