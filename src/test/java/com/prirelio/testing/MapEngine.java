package com.prirelio.testing;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Play services' map engine, as the host gives it here (a renderer, not rebuilt): it draws
 * nothing and keeps what the app puts on the map. Each part (map, marker, line) keeps the last
 * value of each of its one-argument calls, which its getters give back; a part that an add call
 * makes stays on the map until it is removed or the map is cleared.
 */
public final class MapEngine {

    /** The parts on the map, each with its options (under the add call's name) and last values. */
    private final Map<Object, Map<String, Object>> drawn = new LinkedHashMap<>();

    /** A map over this engine; camera updates are made by it too. */
    public GoogleMap map() {
        CameraUpdateFactory.zza(part(ICameraUpdateFactoryDelegate.class, new HashMap<>()));
        return new GoogleMap(part(IGoogleMapDelegate.class, new HashMap<>()));
    }

    /** The points of the lines on the map. */
    public List<LatLng> line() {
        List<LatLng> points = new ArrayList<>();
        for (Map<String, Object> part : drawn.values()) {
            points.addAll((List<LatLng>) part.getOrDefault("setPoints", List.of()));
        }
        return points;
    }

    /** The markers on the map, as "title at position". */
    public List<String> markers() {
        List<String> markers = new ArrayList<>();
        for (Map<String, Object> part : drawn.values()) {
            if (part.get("addMarker") instanceof MarkerOptions) {
                MarkerOptions options = (MarkerOptions) part.get("addMarker");
                Object title = part.getOrDefault("setTitle", options.getTitle());
                markers.add((title == null ? "marker" : title) + " at " + part.getOrDefault("setPosition", options.getPosition()));
            }
        }
        return markers;
    }

    private <T> T part(Class<T> type, Map<String, Object> kept) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            String name = method.getName();
            Class<?> result = method.getReturnType();
            if (name.equals("hashCode")) {
                return System.identityHashCode(self);
            } else if (name.equals("remove")) {
                drawn.remove(self);
            } else if (name.equals("clear")) {
                drawn.clear();
            }
            Object value = name.startsWith("get") ? kept.get("set" + name.substring(3)) : null;
            if (args != null && args.length == 1) {
                kept.put(name, args[0]);
            }
            if (List.class.isAssignableFrom(result)) {
                return new ArrayList<>(value == null ? List.of() : (List<?>) value);
            } else if (value != null) {
                return value;
            } else if (result == boolean.class) {
                // equals: a part is only itself
                return args != null && args.length == 1 && self == args[0];
            } else if (result.isInterface()) {
                Map<String, Object> state = new HashMap<>();
                Object made = part(result, state);
                if (name.startsWith("add")) {
                    state.put(name, args[0]);
                    drawn.put(made, state);
                }
                return made;
            }
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        }));
    }
}
