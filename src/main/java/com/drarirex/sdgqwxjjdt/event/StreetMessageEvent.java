/*
 * Groups the data-request event types as static nested classes, each inheriting the base result,
 * success flag and response; subscribers tell the kinds of data apart by event class rather than
 * by a field.
 */
package com.drarirex.sdgqwxjjdt.event;

/**
 * 请求数据通知
 * */
public class StreetMessageEvent {


    //百度定位
    public static class BaiduLocationMessageEvent extends BaseMessageEvent{//百度定位数据
    }

    public static class StreetViewListMessageEvent extends BaseMessageEvent{//街景列表数据
        public boolean international;
    }

    public static class PanoramaListMessageEvent extends BaseMessageEvent{//全景列表数据
    }

    public static class SearchDomesticListMessageEvent extends BaseMessageEvent{//检索国内数据
    }

    public static class SearchOverseasListMessageEvent extends BaseMessageEvent{//检索国外数据
    }

    public static class CountryListMessageEvent extends BaseMessageEvent{//国家列表数据
    }

    public static class CountrysMessageEvent extends BaseMessageEvent{//国家数据筛选结果
    }
}
