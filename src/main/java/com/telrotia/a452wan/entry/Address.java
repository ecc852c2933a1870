/*
 * Shipping address record with id, province, city, area, street address, consignee and mobile, all
 * strings with getters only. Being Serializable lets it go into Intent extras or a Bundle.
 */
package com.telrotia.a452wan.entry;

import java.io.Serializable;

public class Address implements Serializable {
    private String id;
    private String province;
    private String city;
    private String area;
    private String address;
    private String consignee;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }
}
