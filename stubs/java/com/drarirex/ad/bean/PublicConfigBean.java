// Stands in for the maker's ad library public config, as served by the replacement server at ad/config.
package com.drarirex.ad.bean;

public class PublicConfigBean {
    public String searchbaidudomestic;
    public String searchbaiduworld;
    public String googlestreetip;
    public boolean showmapno;
    public String mapno;
}
