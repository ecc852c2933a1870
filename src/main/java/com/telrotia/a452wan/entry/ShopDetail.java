/*
 * Holds one shop item's detail: names, info, icon, type, two integral amounts, limited and
 * inventory values and two requirement texts, all as strings. It also carries a list of ImgBean
 * images that extend SimpleBannerInfo so they can feed an XBanner.
 */
package com.telrotia.a452wan.entry;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import java.util.List;

public class ShopDetail {
    private String goods_info;
    private String goods_icon;
    /**
     * discount_integral_amount and integral_amount are separate strings, so choosing which one
     * applies is left to callers, and both need parsing before comparison.
     */
    private String discount_integral_amount;
    private String integral_amount;
    /**
     * limited and inventory are text too, so a value such as "0" must be parsed to a number before
     * a stock check.
     */
    private String limited;
    private String inventory;
    private List<ImgBean> img;
    private String goods_name;
    private String type;
    private String requirement_a;
    private String requirement;

    public String getGoods_info() {
        return goods_info;
    }

    public String getGoods_icon() {
        return goods_icon;
    }

    public String getDiscount_integral_amount() {
        return discount_integral_amount;
    }

    public String getIntegral_amount() {
        return integral_amount;
    }

    public String getLimited() {
        return limited;
    }

    public String getInventory() {
        return inventory;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getType() {
        return type;
    }

    public String getRequirement_a() {
        return requirement_a;
    }

    public String getRequirement() {
        return requirement;
    }

    /**
     * Each image is a banner item wrapping a single url string.
     */
    public static class ImgBean extends SimpleBannerInfo {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
