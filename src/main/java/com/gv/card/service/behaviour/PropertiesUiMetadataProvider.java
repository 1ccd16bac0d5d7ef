/*
 * Supplies UI labels and values from the ui-metadata.properties classpath resource, which is
 * loaded once when the provider is built.
 */
package com.gv.card.service.behaviour;

import com.gv.card.service.behaviour.api.UiMetadataProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUiMetadataProvider implements UiMetadataProvider {
    private final Properties properties = new Properties();

    public PropertiesUiMetadataProvider() throws IOException {
        // getResourceAsStream gives null when the resource is absent, and loading from null
        // throws, so construction fails instead of serving empty metadata.
        try (InputStream in = getClass().getResourceAsStream("/ui-metadata.properties")) {
            properties.load(in);
        }
    }

    @Override
    public String getLabel(final String key) {
        // A missing key falls back to the key itself, so a label is never null for a non-null key.
        return properties.getProperty(key, key);
    }

    @Override
    public String getValue(final String key, final String defaultValue) {
        // Unlike getLabel, the caller chooses the fallback, which may be null.
        return properties.getProperty(key, defaultValue);
    }
}
