/*
 * Wraps a list of focus pictures, each with image, link, name, gid and gtype strings. They extend
 * SimpleBannerInfo so they can be handed to an XBanner as its data items.
 */
package com.telrotia.a452wan.entry;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import java.util.List;

public class IndexBanner {
    /**
     * Stays null if nothing populates it.
     */
    private List<FocusPicListBean> focusPicList;

    public List<FocusPicListBean> getFocusPicList() {
        return focusPicList;
    }

    public static class FocusPicListBean extends SimpleBannerInfo {
        private String image;
        private String gid;
        private String link;
        private String name;
        private String gtype;

        public String getImage() {
            return image;
        }

        public String getGid() {
            return gid;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getGtype() {
            return gtype;
        }
    }
}
