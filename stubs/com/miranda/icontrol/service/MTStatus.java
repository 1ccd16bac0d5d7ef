// Stands in for iControl's MTStatus.
package com.miranda.icontrol.service;

public class MTStatus {
    public final String text;
    public final String friendlyText;
    public final int status;

    public MTStatus(final String text, final String friendlyText, final String detail, final int status) {
        this(text, status, friendlyText);
    }

    public MTStatus(final String text, final int status, final String friendlyText) {
        this.text = text;
        this.status = status;
        this.friendlyText = friendlyText;
    }
}
