package com.drarirex.net.common.dto;

import com.drarirex.net.BaseDto;

/** page is 0-based; an empty keyword or region does not filter. */
public class SearchVideoDto extends BaseDto {
    private int page;
    private int pageSize;
    private String keyword;
    private String region;

    public SearchVideoDto(int page, int pageSize, String keyword, String region) {
        this.page = page;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.region = region;
    }
}
