/*
 * Filter names for this feature's keys; filterName prepends PREFIX, so ALARM yields
 * "EthernetPortFeature-Alarm".
 */
package com.gv.card.service.features.ethernetport.common;

import com.gv.card.service.commons.key.Filter;

public enum EthernetPortFilters implements Filter {
    INTERNAL_ETHERNET_PORT("InternalEthernetPort"),
    ALARM("Alarm");

    public static final String PREFIX = "EthernetPortFeature-";
    private String filter;

    EthernetPortFilters(final String filter) {
        this.filter = filter;
    }

    @Override
    public String filterName() {
        return PREFIX + filter;
    }
}
