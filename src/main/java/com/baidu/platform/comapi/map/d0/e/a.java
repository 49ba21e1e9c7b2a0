/*
 * Detects a quick two-finger tap from a stream of MotionEvents that `b(MotionEvent)` receives. The
 * first down records a timestamp. The second pointer going down snapshots both pointers and arms
 * the detector. When a pointer goes up, it compares that snapshot with the current pointers and
 * calls listener `d` only if both finger differences stay under 20, less than 200 ms have passed
 * since the first down, and the detector is armed. State is reset after every pointer-up, so each
 * tap needs a fresh sequence.
 */
package com.baidu.platform.comapi.map.d0.e;

import android.view.MotionEvent;

// 双指点击检测器
public class a {

    // 点击事件接口
    public interface a_2 {
        boolean a(a detector);
    }

    private a_2 d;
    private com.baidu.platform.comapi.map.d0.a.a_2 c;
    /**
     * Time in milliseconds of the first ACTION_DOWN; `a()` sets it back to 0.
     */
    private long a_4 = 0;
    private boolean b = false;

    public a(a_2 listener) {
        this.d = listener;
    }

    /**
     * 核心点击检测逻辑
     */
    private void a(MotionEvent event) {
        // Runs only with exactly two pointers and an existing snapshot.
        if (event.getPointerCount() == 2 && c != null) {
            com.baidu.platform.comapi.map.d0.a.a_2 currentPointers = com.baidu.platform.comapi.map.d0.a.a_2.a(event);

            // 计算两指各自的位移
            com.baidu.platform.comapi.map.d0.a.a_2 startVector = new com.baidu.platform.comapi.map.d0.a.a_2(
                    c.a,
                    currentPointers.a
            );
            com.baidu.platform.comapi.map.d0.a.a_2 endVector = new com.baidu.platform.comapi.map.d0.a.a_2(
                    c.b,
                    currentPointers.b
            );

            // 判定为静止点击的阈值
            boolean isStationary = Math.abs(startVector.b()) < 20
                    && Math.abs(endVector.b()) < 20;

            // 检查按压时间（双指点击需要极短时间）
            long pressDuration = System.currentTimeMillis() - a_4;
            // For example, a first down at t and a pointer-up at t+150 passes, while t+250 fails.
            // After a reset `a_4` is 0, so the elapsed time is huge and the check fails.
            boolean isQuickTap = pressDuration < 200; // 200ms内视为点击

            if (isStationary && isQuickTap && b) {
                d.a(this);
            }
        }
    }

    /**
     * 记录触摸点坐标
     */
    private void c(MotionEvent event) {
        // With any other pointer count the earlier snapshot and armed flag stay as they were.
        if (event.getPointerCount() != 2) return;
        c = com.baidu.platform.comapi.map.d0.a.a_2.a(event);
        b = true;
    }


    /**
     * 触摸事件总入口
     */
    public void b(MotionEvent event) {
        // `getAction()` keeps the pointer-index bits, so the second finger (index 1) arrives as
        // ACTION_POINTER_2_DOWN/UP, and index 0 arrives as the plain POINTER constants. Events for
        // a third finger match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                a_4 = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                c(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                a(event);
                // The reset follows every check, pass or fail.
                a();
                break;
        }
    }

    private void a() {
        b = false;
        c = null;
        a_4 = 0;
    }
}
