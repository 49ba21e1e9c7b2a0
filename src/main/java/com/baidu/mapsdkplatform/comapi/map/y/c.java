/*
 * Manages trace overlays drawn on a MapSurfaceView or a MapTextureView through one shared overlay
 * object `a`, which the constructor attaches to the view and which `d()` detaches again.
 * `a(TraceOptions)` hands drawing to `h.a().execute`: `c(TraceOverlay)` converts the overlay's
 * LatLng points to GeoPoints and gives them, with color, width and animation settings, to `a`.
 * `b()` must run before `a(TraceOptions)`, because it creates the callback `f` that each new
 * overlay receives and registers handler `e` for messages 65302 and 65303. Those messages become
 * progress, finish and position callbacks on the TraceAnimationListener `d`. `d()` unregisters the
 * handler, detaches `a` and sets the destroyed flag that `c()` reports.
 */
package com.baidu.mapsdkplatform.comapi.map.y;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.f.g;
import com.baidu.platform.comapi.f.h;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.b0;
import com.baidu.platform.comapi.map.r;
import com.baidu.platform.comapi.map.z;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 TraceOverlay 的管理器。
 */
public class c {

    /**
     * 监听接口实例
     */
    private b f;

    private com.baidu.mapsdkplatform.comapi.map.b b;

    private a a;

    private MapSurfaceView g;

    private MapTextureView h_2;

    /**
     * 地图类型。 1：MapSurfaceView; 2：MapTextureView
     */
    private int c_3 = 1;

    /**
     * 通过 Handler 接收地图底层返回的消息，如：轨迹的播放过程，播放停止时的状态等
     */
    private d e = new d();

    /**
    * 轨迹轨迹播放状态监听器
     */
    private TraceAnimationListener d;

    /**
     * 与 TraceOverlay 相关的 MessageHandler
     */
    private class d extends g {

        /**
         * 构造函数
         */
        d() {
            // The main looper is passed to the base `g`, and handling in `a(Message)` is tied to
            // that looper.
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message msg) {
            switch (msg.what) {
                // For example, an arg1 of 537 reports 53 (integer division by 10); values outside
                // 1..1000 send no progress. One message can carry both a progress update and a
                // finish.
                case 65302:
                    // arg1 播放进度,每个单位是 0.1%,所以总共只有 1000 个刻度
                    if (msg.arg1 > 0 && msg.arg1 <= 1000) {
                        if (null != c.this.d) {
                            c.this.d
                                    .onTraceAnimationUpdate(msg.arg1 / 10);
                        }
                    }
                    // arg2 轨迹播放状态,1:播放结束
                    if (msg.arg2 == 1) {
                        if (null != c.this.d) {
                            c.this.d.onTraceAnimationFinish();
                        }
                    }

                    break;
                case 65303:
                    if (null != c.this.d) {
                        // arg2 becomes the first GeoPoint coordinate and arg1 the second, each
                        // divided by 100, before `CoordUtil.mc2ll` turns them into a LatLng.
                        LatLng point = CoordUtil.mc2ll(new GeoPoint(msg.arg2 / 100.0f, msg.arg1 / 100.0f));
                        c.this.d.onTraceUpdatePosition(point);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 轨迹销毁标志位
     */
    private volatile boolean i = false;

    /**
     * 设置轨迹状态监听器实例
     * @param listener 监听器实例
     */
    public void a(TraceAnimationListener listener) {
        this.d = listener;
    }

    /**
     * 构造函数
     * @param view MapSurfaceView 地图实例
     */
    public c(MapSurfaceView view) {
        // A null view leaves `a`, `b` and `g` null, so later calls that check `a` or `b` do
        // nothing.
        if (view == null) {
            return;
        }
        a = new a();
        g = view;
        b = g.getBaseMap();
        view.addOverlay(a);
        a.SetOverlayShow(true);
        // `c_3` tells `d()` which view to remove the overlay from.
        c_3 = 1;
    }

    /**
     * 构造函数
     *
     * @param view MapTextureView 地图实例
     */
    public c(MapTextureView view) {
        if (view == null) {
            return;
        }
        a = new a();
        h_2 = view;
        b = h_2.getBaseMap();
        view.addOverlay(a);
        a.SetOverlayShow(true);
        c_3 = 2;
    }

    /**
     * @param options 轨迹 layer 参数实例
     * @return TraceOverlay对象
     */
    public TraceOverlay a(TraceOptions options) {
        if (options == null) {
            return null;
        }
        final TraceOverlay traceOverlay = options.getOverlay();
        // `f` stays null until `b()` has run, so overlays created earlier get no callback.
        traceOverlay.mListener = f;
        // The method returns the overlay without waiting for this Runnable, which checks `a` and
        // `b` again when it runs.
        h.a().execute(new Runnable() {

            @Override
            public void run() {
                if (a == null || b == null) {
                    return;
                }
                c(traceOverlay);
                a.a();
            }
        });
        return traceOverlay;
    }

    /**
     * 注册轨迹回调监听
     */
    public void b() {
        // Each callback on `f` maps to one action: redraw the given overlay, clear every trace, or
        // tear down the whole manager through `b(overlay)`.
        f = new b() {

            @Override
            public void a(TraceOverlay overlay) {
                c.this.d(overlay);
            }

            @Override
            public void b(TraceOverlay overlay) {
                c.this.a();
            }

            @Override
            public void c(TraceOverlay overlay) {
                c.this.b(overlay);
            }
        };
        // These are the same two ids that `d()` unregisters.
        MessageProxy.registerMessageHandler(65302, e);
        MessageProxy.registerMessageHandler(65303, e);
    }

    /**
     * 清空当前 layer 上面的所有轨迹信息
     */
    public void a() {
        if (a == null) {
            return;
        }
        a.clear();
        a.a();
    }

    /**
     * 不显示轨迹
     */
    public void d() {
        // Handlers are unregistered first, so no more listener callbacks arrive after teardown
        // begins.
        MessageProxy.unRegisterMessageHandler(65302, e);
        MessageProxy.unRegisterMessageHandler(65303, e);
        if (c_3 == 1 && g != null) {
            g.removeOverlay(a);
        } else if (c_3 == 2 && h_2 != null) {
            h_2.removeOverlay(a);
        }
        if (null != d) {
            d = null;
        }
        // `i` is volatile, so `c()` sees this write when it is called from another thread.
        i = true;
    }

    // 转换经纬度坐标
    private List<GeoPoint> a(final TraceOverlay traceOverlay) {
        // Returns null when the overlay or its point list is null.
        if (traceOverlay == null || traceOverlay.getPoints() == null) {
            return null;
        }
        // 轨迹视图范围
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<GeoPoint> points = new ArrayList<>();
        for (LatLng la : traceOverlay.getPoints()) {
            // Each LatLng goes through `CoordUtil.ll2mc`, and the points keep their input order.
            points.add(CoordUtil.ll2mc(la));
            builder.include(la);
        }
        return points;
    }

    /**
     * 重新绘制轨迹
     *
     * @param overlay 要显示的轨迹
     */
    private void d(final TraceOverlay overlay) {
        if (overlay == null || this.a == null) {
            return;
        }
        // The clear runs at once on the caller's thread, while the redraw is left to the Runnable
        // passed to `h.a().execute`.
        this.a.clear();
        h.a().execute(new Runnable() {

            @Override
            public void run() {
                c(overlay);
                c.this.a.a();
            }
        });
    }

    /**
     * @param traceOverlay 轨迹 TraceOverlay 实例
     */
    private void c(final TraceOverlay traceOverlay) {
        if (a == null) {
            return;
        }
        if (traceOverlay == null) {
            return;
        }
        boolean isAnimate = traceOverlay.isAnimate();
        // Animation flag, time, duration and type go to `a` before the path object is built and
        // added.
        a.a(isAnimate, traceOverlay.getAnimationTime(), traceOverlay.getAnimationDuration(), traceOverlay.getAnimationType());
        // The new `r` gets the converted points, then a `b0` style that carries the overlay's
        // color and width. Its `c` field takes the overlay's track-move flag before the whole
        // object is handed to `a`.
        r priority = new r(new z().a(-15794282).b(14));
        List<GeoPoint> geoPoints = a(traceOverlay);
        priority.a(geoPoints);
        priority.a(new b0().d(1032).a(traceOverlay.getColor()).b(traceOverlay.getWidth()));
        priority.c = traceOverlay.isTrackMove();
        a.a(priority);

    }

    /**
     * 停止绘制指定轨迹
     * @param traceOverlay 要停止绘制的轨迹
     */
    private boolean b(final TraceOverlay traceOverlay) {
        // Returns false on every path. With a non-null overlay and `a` present, it calls `d()`,
        // which unregisters both handlers, detaches `a` and marks the manager destroyed.
        if (traceOverlay == null || a == null) {
            return false;
        }
        d();
        return false;
    }

    /**
     * 判断轨迹绘制是否销毁
     * @return 轨迹是否销毁
     */
    public boolean c(){
        // Becomes true once `d()` has run and does not go back to false.
        return i;
    }
}
