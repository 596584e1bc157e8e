package com.valmerix.retrofit2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form fields of one API request, in the order they were added. A null value is left out,
 * because a form field cannot carry one. toString() is the text the callers log and report.
 */
public class CommonParams {
    private final Map<String, String> map;

    private CommonParams(Builder builder) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(builder.map));
    }

    public Map<String, String> getMap() {
        return map;
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public static class Builder {
        private final Map<String, String> map = new LinkedHashMap<>();

        public Builder add(String key, Object value) {
            if (value != null) {
                map.put(key, String.valueOf(value));
            }
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
