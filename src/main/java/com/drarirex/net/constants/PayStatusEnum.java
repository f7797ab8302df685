/*
 * Order payment states, matched by name against the server's values.
 */
package com.drarirex.net.constants;

public enum PayStatusEnum {
    PENDING, PAID, REFUNDED, CLOSED
}
