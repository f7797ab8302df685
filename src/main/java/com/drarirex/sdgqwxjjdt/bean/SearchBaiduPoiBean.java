/*
 * Read-only shape of the place-suggestion reply: a status code plus a list of results, each
 * holding name, address, city and a nested lat/lng location.
 */
package com.drarirex.sdgqwxjjdt.bean;

import java.util.List;

/**
 * 百度地点检索建议返回: {"status":0,"result":[{"name","address","city","location":{"lat","lng"}}]}
 */
public class SearchBaiduPoiBean {
    /**
     * This is an Integer rather than an int, so it can be null when no status is set.
     */
    private Integer status;
    private List<ResultBean> result;

    public Integer getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String address;
        private String city;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public LocationBean getLocation() {
            return location;
        }
    }

    public static class LocationBean {
        /**
         * These default to 0.0 when never set, which reads the same as a real zero coordinate.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
