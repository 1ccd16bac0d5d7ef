// Stands in for iControl's MTParameter: it keeps only the value.
package com.miranda.icontrol.service;

public class MTParameter {
    private final Object value;

    public MTParameter(final Object value, final int type, final boolean flag, final int index) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
