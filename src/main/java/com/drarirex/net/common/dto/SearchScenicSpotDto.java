package com.drarirex.net.common.dto;

import com.drarirex.net.BaseDto;

/**
 * page is 0-based (the server picks the page size). Empty keyword/source, 0 ids and null flags do not filter;
 * hometown true = only hometown spots (false does not filter); abroad true/false = outside/inside China.
 */
public class SearchScenicSpotDto extends BaseDto {
    private int page;
    private String keyword;
    private String source;
    private long countryId;
    private long provinceId;
    private boolean hometown;
    private Boolean abroad;
    private Long cityId;

    public SearchScenicSpotDto(int page, String keyword, String source, long countryId, long provinceId,
                               boolean hometown, Boolean abroad, Long cityId) {
        this.page = page;
        this.keyword = keyword;
        this.source = source;
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.hometown = hometown;
        this.abroad = abroad;
        this.cityId = cityId;
    }
}
