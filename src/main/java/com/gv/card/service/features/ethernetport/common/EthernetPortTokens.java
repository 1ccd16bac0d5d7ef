/*
 * Token names for this feature's keys. tokenName returns the stored string unchanged, and
 * equalsName compares it exactly, case-sensitively.
 */
package com.gv.card.service.features.ethernetport.common;

import com.gv.card.service.commons.key.Token;

public enum EthernetPortTokens implements Token {
    DASHBOARD("Dashboard"),
    ETHERNET_PORT_1("ethernetPort1");

    private String token;

    EthernetPortTokens(final String token) {
        this.token = token;
    }

    @Override
    public String tokenName() {
        return token;
    }

    @Override
    public boolean equalsName(String otherName) {
        return token.equals(otherName);
    }
}
