/*
 * Search-result event that carries the matched POI list on top of the base result, success flag
 * and response.
 */
package com.drarirex.sdgqwxjjdt.event;

import com.drarirex.sdgqwxjjdt.bean.PoiBean;

import java.util.List;

/**
 * 百度检索通知
 * */
public class SearchBaiduPoiEvent extends BaseMessageEvent {

    private List<PoiBean> list;

    public List<PoiBean> getList() {
        return list;
    }

    public SearchBaiduPoiEvent setList(List<PoiBean> list) {
        this.list = list;
        return this;
    }
}
