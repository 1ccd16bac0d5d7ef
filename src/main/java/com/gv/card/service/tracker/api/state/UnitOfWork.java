/*
 * Names a group of state keys. StateTracker uses units both to register interests and to claim
 * ownership.
 */
package com.gv.card.service.tracker.api.state;

import java.util.List;

/**
 * Equality is object identity, so two units with the same id and keys are separate entries in the
 * tracker's interest map.
 */
public class UnitOfWork {
    private final String id;
    private final List<String> keys;

    public UnitOfWork(final String id, final List<String> keys) {
        this.id = id;
        this.keys = keys;
    }

    public String getId() {
        return id;
    }

    public List<String> getKeys() {
        return keys;
    }
}
