// Stand-in for XBanner's SimpleBannerInfo: base of a banner item.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
}
