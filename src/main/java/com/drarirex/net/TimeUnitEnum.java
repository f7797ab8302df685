/*
 * Units for a product feature's duration, each with its display suffix.
 */
package com.drarirex.net;

public enum TimeUnitEnum {
    DAY("天"), MONTH("个月"), YEAR("年");

    private final String desc;

    TimeUnitEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
