/*
 * Holds a dotted key name and derives its companion info key by appending .info, so "port1.alarm"
 * gives "port1.alarm.info".
 */
package com.gv.card.service.commons.key;

public class Key {
    static final String INFO_SUFFIX = ".info";

    private final String name;

    Key(final String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    public String info() {
        return name + INFO_SUFFIX;
    }
}
