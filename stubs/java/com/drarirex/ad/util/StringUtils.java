// Stands in for the maker's ad library string helper.
package com.drarirex.ad.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
