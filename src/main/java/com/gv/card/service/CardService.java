/*
 * Runs the card service from the console. It wires an ethernet port feature to a fresh
 * StateTracker, then reads standard input and writes each trimmed line into the tracker as the
 * port 1 alarm value. Each write goes through set, so the tracker notifies every observer whose
 * interests include a key that changed or is owned.
 */
package com.gv.card.service;

import com.gv.card.service.behaviour.PropertiesUiMetadataProvider;
import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.features.ethernetport.EthernetPortFeature;
import com.gv.card.service.features.ethernetport.common.EthernetPortConstants;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.state.StateTracker;

import java.io.IOException;
import java.util.Scanner;

import org.apache.log4j.BasicConfigurator;

public class CardService {
    public static void main(final String[] args) throws IOException {
        // Gives log4j its basic console setup before any component logs.
        BasicConfigurator.configure();
        StateTracker tracker = new StateTracker();
        // Passing tracker::connect lets the feature connect to the same tracker that the input
        // loop below writes to.
        new EthernetPortFeature(tracker::connect, new PropertiesUiMetadataProvider(),
                EthernetPortConstants.ALARM_ETHERNET_PORT_1).init();

        // Stands in for the card's hardware: each input line is the ethernet port 1 alarm value
        StateHandler hardware = tracker.connect(event -> { });
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            RuntimeMessage message = new RuntimeMessage();
            // The key is the alarm's name(). trim drops surrounding whitespace, so "ALARM_ON " and
            // "ALARM_ON" store the same value.
            message.addParameter(EthernetPortConstants.ALARM_ETHERNET_PORT_1.name(), in.nextLine().trim());
            // A repeated identical line is pushed to observers only if some handler of this
            // tracker has claimed the key with requestOwnership.
            hardware.set(message);
        }
    }
}
