/*
 * Checks the tracker's push rule on two single-key units: an unchanged value is pushed again only
 * for a key that some handler has claimed.
 */
package com.gv.card.service.tracker.state;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class StateTrackerTest {
    @Test
    public void pushesAnUnchangedValueOnlyWhenItsOwnerForcesIt() {
        List<String> pushed = new ArrayList<>();
        StateHandler handler = new StateTracker().connect(event -> pushed.add(event.getId()));
        // The observer records unit ids, so the expected list names the units that were notified.
        handler.addInterests(new HashSet<>(asList(new UnitOfWork("a", asList("a")), new UnitOfWork("b", asList("b")))));
        // The owned unit is never added as an interest; it only marks key b, and the notifications
        // still come from unit b.
        handler.requestOwnership(new HashSet<>(asList(new UnitOfWork("owned", asList("b")))),
                StateHandler.PushStrategyType.FORCE_SET);

        // Trace: a=1 is new and pushed; a=1 again is unchanged and dropped; b=1 is new and pushed;
        // b=1 again is unchanged but owned, so it is pushed. The result is a, b, b.
        for (String key : "a a b b".split(" ")) {
            RuntimeMessage message = new RuntimeMessage();
            message.addParameter(key, 1);
            handler.set(message);
        }
        assertEquals(asList("a", "b", "b"), pushed);
    }
}
