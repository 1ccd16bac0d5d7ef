/*
 * Names the final segment of the keys built by KeyWorker.token.
 */
package com.gv.card.service.commons.key;

public interface Token {
    String tokenName();

    boolean equalsName(String otherName);
}
