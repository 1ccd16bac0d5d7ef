/*
 * Carries named parameters in insertion order. Adding an existing key overwrites its value but
 * keeps its original position.
 */
package com.gv.card.service.commons.message;

import java.util.LinkedHashMap;
import java.util.Map;

public class RuntimeMessage {
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    public void addParameter(final String key, final Object value) {
        parameters.put(key, value);
    }

    public Object getParameter(final String key) {
        return parameters.get(key);
    }

    public Map<String, Object> getAllParameters() {
        // Returns the live map rather than a copy, so callers can change the message through it.
        return parameters;
    }
}
