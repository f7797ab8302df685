/*
 * Accepts exactly 11 digits that start with 1 and have 3 to 9 as the second digit; for example
 * 19000000000 passes, while 12000000000, +8619000000000 and null fail.
 */
package com.drarirex.sdgqwxjjdt.util;

import java.util.regex.Pattern;

/** Mainland China mobile numbers. */
public class PhoneValidator {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
