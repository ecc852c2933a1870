/*
 * Holds two lists of NewGame entries, list and top, each describing one game with its ids, names,
 * images, summary and coloured tags. NewGame and TagsBean implement Serializable, so a NewGame can
 * go through Java serialization together with its tag list. HotGame carries a smaller set of the
 * same fields and does not implement it.
 */
package com.telrotia.a452wan.entry;

import java.io.Serializable;
import java.util.List;

public class IndexHotGame {
    private List<NewGame> list;
    private List<NewGame> top;

    public List<NewGame> getList() {
        return list;
    }

    public List<NewGame> getTop() {
        return top;
    }

    /**
     * Besides the fields read as received, hn_type, currentState and progress have setters, so
     * this object also holds state that the client updates after loading.
     */
    public static class NewGame implements Serializable {
        private String id;
        private String gtype;
        private String app_name;
        private String image1;
        private String name;
        private String icon;
        private String summary;
        private List<TagsBean> tags;
        private int hn_type;
        private int currentState;
        /**
         * A float with a getter and setter, and no range is enforced here, so callers decide which
         * values are valid.
         */
        private float progress;

        public String getId() {
            return id;
        }

        public String getGtype() {
            return gtype;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getImage1() {
            return image1;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSummary() {
            return summary;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public int getHn_type() {
            return hn_type;
        }

        public void setHn_type(int hn_type) {
            this.hn_type = hn_type;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }
    }

    /**
     * Not Serializable, unlike NewGame, so it cannot be passed as a Serializable extra.
     */
    public static class HotGame {
        private String name;
        private String summary;
        private String icon;
        private List<TagsBean> tags;

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getIcon() {
            return icon;
        }

        public List<TagsBean> getTags() {
            return tags;
        }
    }

    /**
     * Must stay Serializable because NewGame keeps a List of these. Serializing a NewGame walks
     * into every tag and would otherwise fail with NotSerializableException.
     */
    public static class TagsBean implements Serializable {
        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }
}
