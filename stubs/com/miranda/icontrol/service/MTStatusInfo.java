// Stands in for iControl's MTStatusInfo.
package com.miranda.icontrol.service;

public class MTStatusInfo {
    public final String label;
    public final MTStatus[] status;

    public MTStatusInfo(final String label, final MTStatus[] status) {
        this.label = label;
        this.status = status;
    }
}
