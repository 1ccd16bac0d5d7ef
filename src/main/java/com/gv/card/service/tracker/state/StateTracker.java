/*
 * Keeps one shared key-value store and lets many clients connect to it, with each handler bound to
 * its own observer. A set through any handler stores every parameter and collects the keys that
 * changed or are owned. It then notifies each interested observer whose unit touches one of those
 * keys, in the order the units were first added, with a snapshot of all that unit's keys.
 * Ownership applies across the whole tracker.
 */
package com.gv.card.service.tracker.state;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class StateTracker {
    private final Map<String, Object> values = new HashMap<>();
    /**
     * Filled by every requestOwnership call; nothing here ever removes an entry.
     */
    private final Set<String> forcedKeys = new HashSet<>();
    /**
     * Adding the same unit object again replaces its observer, so the last handler to add it wins,
     * but the unit keeps its first position.
     */
    private final Map<UnitOfWork, StateObserver> interests = new LinkedHashMap<>();

    public StateHandler connect(final StateObserver observer) {
        return new StateHandler() {
            @Override
            public void requestOwnership(final Set<UnitOfWork> units, final PushStrategyType pushStrategy) {
                units.forEach(unit -> forcedKeys.addAll(unit.getKeys()));
            }

            @Override
            public void addInterests(final Set<UnitOfWork> units) {
                units.forEach(unit -> interests.put(unit, observer));
            }

            @Override
            public void set(final RuntimeMessage message) {
                Set<String> pushed = new HashSet<>();
                message.getAllParameters().forEach((key, value) -> {
                    // put returns the previous value, so this compares the old value with the new
                    // one. Setting a to 1 twice pushes only the first time unless a is owned. A
                    // first-time key set to null counts as unchanged, because put also returns
                    // null.
                    if (!Objects.equals(values.put(key, value), value) || forcedKeys.contains(key)) {
                        pushed.add(key);
                    }
                });
                // Notifications start only after the whole message is stored, so every snapshot
                // sees all of it. An observer with two units touched by one set is called twice,
                // synchronously, on the caller's thread.
                interests.forEach((unit, interested) -> {
                    if (!Collections.disjoint(unit.getKeys(), pushed)) {
                        RuntimeMessage state = new RuntimeMessage();
                        // Keys that were never set read as null, so a snapshot can contain null
                        // values.
                        unit.getKeys().forEach(key -> state.addParameter(key, values.get(key)));
                        interested.updated(new StateChangeEvent(unit.getId(), state));
                    }
                });
            }

            @Override
            public Object get(final String key) {
                return values.get(key);
            }
        };
    }
}
