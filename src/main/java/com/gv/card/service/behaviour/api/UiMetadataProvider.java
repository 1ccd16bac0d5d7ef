/*
 * Looks up UI labels and string values by key; getValue takes a caller-supplied fallback.
 */
package com.gv.card.service.behaviour.api;

public interface UiMetadataProvider {
    String getLabel(String key);

    String getValue(String key, String defaultValue);
}
