// Stand-in for the Baidu map SDK's Marker: a marker on the map. The app only declares a field of
// this type, so it has no members.
package com.baidu.mapapi.map;

public final class Marker {
}
