/*
 * One page of search results: its items plus the count across all pages.
 */
package com.drarirex.net;

import java.util.List;

public class PagedList<T> {
    private List<T> content;
    private long totalElements;

    public List<T> getContent() {
        return content;
    }

    public long getTotalElements() {
        return totalElements;
    }
}
