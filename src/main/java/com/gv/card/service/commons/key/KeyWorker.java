/*
 * Builds keys as filter name, optional index, a dot, then the token name. For example, filter
 * "port" with index 1 and token "alarm" gives "port1.alarm", and a null index gives "port.alarm".
 */
package com.gv.card.service.commons.key;

public class KeyWorker {
    private final String filterName;

    private KeyWorker(final String filterName) {
        this.filterName = filterName;
    }

    public static KeyWorker filter(final Filter filter, final Integer index) {
        return new KeyWorker(filter.filterName() + (index == null ? "" : index));
    }

    public Key token(final Token token) {
        return new Key(filterName + "." + token.tokenName());
    }
}
