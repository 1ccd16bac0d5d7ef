/*
 * Reverses Key.info by cutting off the suffix's length: "port1.alarm.info" gives "port1.alarm".
 */
package com.gv.card.service.commons.key;

public class KeyUtils {
    public static String getKeyFromInfo(final String infoKey) {
        return infoKey.substring(0, infoKey.length() - Key.INFO_SUFFIX.length());
    }
}
