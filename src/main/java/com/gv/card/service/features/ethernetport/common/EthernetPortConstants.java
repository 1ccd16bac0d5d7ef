/*
 * Keys and text identifiers for the Ethernet port feature: a dashboard key, a port-1 alarm key,
 * and two status texts used for display lookup.
 */
package com.gv.card.service.features.ethernetport.common;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;

public class EthernetPortConstants {
    public static final Key DASHBOARD = KeyWorker.filter(EthernetPortFilters.INTERNAL_ETHERNET_PORT, null)
                    .token(EthernetPortTokens.DASHBOARD);

    public static final Key ALARM_ETHERNET_PORT_1 = KeyWorker.filter(EthernetPortFilters.ALARM, null)
            .token(EthernetPortTokens.ETHERNET_PORT_1);

    public static final String INTERNAL_LINK_DOWN = "InternalLinkDown";
    public static final String IP_LINK_UP = "IPLinkUP";

}
