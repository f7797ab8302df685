/*
 * Wraps the given list without copying it, so later changes to that list show through, and null
 * becomes an empty list. map builds a fresh list and wrapper and leaves the source untouched.
 */
package com.drarirex.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Small fluent list helper. */
public class Linq<T> {
    private final List<T> list;

    public interface Mapper<T, R> {
        R map(T t);
    }

    private Linq(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public static <T> Linq<T> of(List<T> list) {
        return new Linq<>(list);
    }

    public <R> Linq<R> map(Mapper<T, R> mapper) {
        List<R> out = new ArrayList<>();
        for (T t : list) out.add(mapper.map(t));
        return new Linq<>(out);
    }

    public String join(String separator) {
        // Each element's toString goes between separators; an empty list gives "".
        return TextUtils.join(separator, list);
    }

    /** null when empty. */
    public T first() {
        return list.isEmpty() ? null : list.get(0);
    }
}
