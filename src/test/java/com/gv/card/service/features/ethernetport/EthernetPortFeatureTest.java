/*
 * Checks, end to end through a StateTracker, that the ethernet port feature publishes a dashboard
 * status in response to port 1 alarm values. A test observer subscribes to the dashboard's info
 * key and records the label, status code and friendly text of each push. The expected list has
 * exactly three entries, so init and the three alarm writes together must push the dashboard info
 * three times, in that order.
 */
package com.gv.card.service.features.ethernetport;

import static com.gv.card.service.features.ethernetport.common.EthernetPortConstants.ALARM_ETHERNET_PORT_1;
import static com.gv.card.service.features.ethernetport.common.EthernetPortConstants.DASHBOARD;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.gv.card.service.behaviour.PropertiesUiMetadataProvider;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.state.StateTracker;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTStatusInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class EthernetPortFeatureTest {
    @Test
    public void publishesTheDashboardAndShowsTheLinkAlarm() throws Exception {
        StateTracker tracker = new StateTracker();
        List<String> pushed = new ArrayList<>();
        StateHandler hardware = tracker.connect(event -> {
            // The info value is unwrapped from MTParameter into MTStatusInfo, and a value of any
            // other type fails the test with a cast error. Only the first status entry is
            // recorded.
            MTStatusInfo info = (MTStatusInfo) ((MTParameter) event.getState().getParameter(DASHBOARD.info())).getValue();
            pushed.add(info.label + ": " + info.status[0].status + " " + info.status[0].friendlyText);
        });
        // The interest is registered before the feature is built, so any push made during init
        // also reaches this observer.
        hardware.addInterests(new HashSet<>(asList(new UnitOfWork("ui", asList(DASHBOARD.info())))));

        // The real provider loads ui-metadata.properties from the classpath, so the test needs
        // that resource to be present.
        new EthernetPortFeature(tracker::connect, new PropertiesUiMetadataProvider(), ALARM_ETHERNET_PORT_1).init();
        // get reads the shared store directly, so this checks what the feature wrote rather than
        // anything pushed.
        assertEquals(0, hardware.get(DASHBOARD.name()));
        // Each value goes in its own message, so every set is a separate round of notifications.
        for (String alarm : "ALARM_ON ALARM_OFF foo".split(" ")) {
            RuntimeMessage message = new RuntimeMessage();
            message.addParameter(ALARM_ETHERNET_PORT_1.name(), alarm);
            hardware.set(message);
        }
        // Each entry is built as label, colon, code, space, text. An empty friendly text leaves
        // the trailing space seen in the first entry.
        assertEquals(asList("Ethernet Port: -1 ", "Ethernet Port: 3 Internal link down", "Ethernet Port: 1 IP link up"),
                pushed);
    }
}
