/*
 * One banner item with img and url strings, usable as XBanner data through SimpleBannerInfo.
 */
package com.telrotia.a452wan.entry;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class ScoreShopBanner extends SimpleBannerInfo {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
