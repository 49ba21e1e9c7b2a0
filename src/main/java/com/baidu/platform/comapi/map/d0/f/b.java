package com.baidu.platform.comapi.map.d0.f;

import android.util.Pair;

import com.baidu.platform.comapi.map.MapController;

import java.util.LinkedList;

/**
 * Listener that tracks one two-finger gesture. `b(gesture)` starts it: it clears the samples,
 * calls `b.b()` and installs a fresh `d` handler. `c(gesture)` handles each update: the first five
 * calls store a sample and feed `b`, and the sixth call runs the one-time test `a()`. If that test
 * passes and the map controller allows overlook gestures, `d(gesture)` ends the current handler
 * and switches to a `c` handler. `a(gesture)` ends the gesture by passing the tracker's pair from
 * `b.c()` to whichever handler is current.
 */
public class b implements com.baidu.platform.comapi.map.d0.e.b.a {

    // 当前手势处理
    private a e;

    // 手势位移跟踪器
    private com.baidu.platform.comapi.map.d0.d b;

    /** 判定俯仰所需的最小位移 */
    private int f;
    private MapController c;
    // 前五个采样点
    private LinkedList<com.baidu.platform.comapi.map.d0.a.a_2> a_4 = new LinkedList<>();

    // 是否已判定过俯仰
    private boolean d_3 = false;

    public b(MapController mapController) {
        b = new com.baidu.platform.comapi.map.d0.d();
        this.c = mapController;
        // The threshold is one third of the tracker's `c`; for example, a `b.c` of 90 gives an `f`
        // of 30.
        f = b.c / 3;
    }

    // 开始手势识别，启动手势触发
    private void d(com.baidu.platform.comapi.map.d0.e.b gesture) {
        if (c.isOverlookGestureEnable()) {
            // The outgoing handler is ended with a null pair, and the new handler is started with
            // the same gesture.
            e.a(gesture, null);
            // 切换为俯仰手势处理
            e = new c(c);
            e.a(gesture);
        }
    }

    /**
     * 收集采样值
     */
    private void e(com.baidu.platform.comapi.map.d0.e.b gesture) {
        // Samples go in on the first five calls. The test runs only on a later call while `d_3` is
        // false, so it happens once per gesture.
        if (a_4.size() < 5) {
            a_4.addLast(gesture.c);
            b.a(gesture.d);
        } else if (!d_3 && a_4.size() == 5 && a()) {
            d(gesture);
        }
    }

    @Override
    public boolean a(com.baidu.platform.comapi.map.d0.e.b gesture) {
        // The pair is read before `b.a()` is called.
        Pair<com.baidu.platform.comapi.map.d0.a.d, com.baidu.platform.comapi.map.d0.a.d> leanAngles = b.c();
        b.a();
        e.a(gesture, leanAngles);
        return true;
    }

    @Override
    public boolean b(com.baidu.platform.comapi.map.d0.e.b gesture) {
        a_4.clear();
        b.b();
        // Every gesture starts with a `d` handler and is switched only if `a()` succeeds.
        e = new d(c);
        d_3 = false;
        return true;
    }

    @Override
    public boolean c(com.baidu.platform.comapi.map.d0.e.b gesture) {
        e(gesture);
        // A size of exactly 1 occurs only on the call that stored the first sample, so the initial
        // handler's `a(gesture)` runs once.
        if (a_4.size() == 1)
            e.a(gesture);

        e.b(gesture);
        return true;
    }

    /**
     * 监听采样点，符合条件则认为是一次俯仰操作
     */
    private boolean a() {
        // Set before any check, so a failed test is not retried during the same gesture.
        d_3 = true; // 标记已判定

        // 检查所有采样向量与参考方向的夹角
        for (com.baidu.platform.comapi.map.d0.a.a_2 pt : a_4) {
            com.baidu.platform.comapi.map.d0.a.a_2 currentVector = pt;
            double dy = com.baidu.platform.comapi.map.d0.a.d.a(com.baidu.platform.comapi.map.d0.a.a_4.c(), currentVector.c());
            // Any sample whose absolute angle lies strictly between 45 and 135 rejects the
            // gesture; 30 or 150 passes, 90 fails.
            if ((Math.abs(dy) > 45) && (Math.abs(dy) < 135)) {
                // 与参考方向偏离过大
                return false;
            }
        }

        // 检查两指位移是否足够大
        Pair<com.baidu.platform.comapi.map.d0.a.d, com.baidu.platform.comapi.map.d0.a.d> anglePair = b.c();
        com.baidu.platform.comapi.map.d0.a.d dTheta1 = anglePair.first;
        com.baidu.platform.comapi.map.d0.a.d dTheta2 = anglePair.second;

        // 判断每个方向的最小分量
        boolean isLargeMove = Math.abs(dTheta1.b) > f && Math.abs(dTheta2.b) > f;

        // 检查偏移角度
        com.baidu.platform.comapi.map.d0.a.a_2 startPoint = a_4.getFirst();
        com.baidu.platform.comapi.map.d0.a.a_2 endPoint = a_4.getLast();

        // 对应两个方向的向量
        com.baidu.platform.comapi.map.d0.a.a_2 vector1 = new com.baidu.platform.comapi.map.d0.a.a_2(endPoint.a, startPoint.a);
        com.baidu.platform.comapi.map.d0.a.a_2 vector2 = new com.baidu.platform.comapi.map.d0.a.a_2(endPoint.b, startPoint.b);

        // 判断方向一致性
        boolean inConcern = false;
        int offset = 0, offset2 = 0;
        // Only when both components are positive is `c.c()` the reference; mixed or negative signs
        // use `b.c()`.
        if (dTheta1.b > 0 && dTheta2.b > 0) {
            offset = (int) com.baidu.platform.comapi.map.d0.a.d.a(vector1.c(), com.baidu.platform.comapi.map.d0.a.c.c());
            offset2 = (int) com.baidu.platform.comapi.map.d0.a.d.a(vector2.c(), com.baidu.platform.comapi.map.d0.a.c.c());
        } else {
            offset = (int) com.baidu.platform.comapi.map.d0.a.d.a(vector1.c(), com.baidu.platform.comapi.map.d0.a.b.c());
            offset2 = (int) com.baidu.platform.comapi.map.d0.a.d.a(vector2.c(), com.baidu.platform.comapi.map.d0.a.b.c());
        }

        // 偏移角度是否接近0
        if (Math.abs(offset) < 40 && Math.abs(offset2) < 40) {
            inConcern = true;
        }

        return isLargeMove && inConcern;
    }

}
