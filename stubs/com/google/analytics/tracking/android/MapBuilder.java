/*
 * Stand-in for Google Analytics v3's MapBuilder, which no registry serves: builds the parameter map
 * of one hit.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one hit's parameters; build returns a copy, so later set calls leave built maps
 * unchanged.
 */
public class MapBuilder {

    private final Map<String, String> map = new HashMap<String, String>();

    public static MapBuilder createAppView() {
        return new MapBuilder().set(Fields.HIT_TYPE, "appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder().set(Fields.HIT_TYPE, "event").set(Fields.EVENT_CATEGORY, category)
                .set(Fields.EVENT_ACTION, action).set(Fields.EVENT_LABEL, label)
                .set(Fields.EVENT_VALUE, value == null ? null : value.toString());
    }

    public MapBuilder set(String key, String value) {
        map.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(map);
    }
}
