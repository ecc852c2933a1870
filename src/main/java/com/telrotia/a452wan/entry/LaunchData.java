/*
 * Models a launch payload as one list object that groups three config beans: a default config of
 * URL, version and summary strings, a Weixin config with an AppId and an AppSecret, and an Alipay
 * config with an AppId. Each bean only stores what its setters receive, so any field never set
 * stays null.
 */
package com.telrotia.a452wan.entry;

public class LaunchData {

    /**
     * Named list but holds a single ListBean, not a collection; null until setList is called.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Groups the three config beans; each getter returns whatever was last set, or null, so
     * callers check before reading nested values.
     */
    public static class ListBean {
        private DefaultConfigBean defaultConfig;
        private WeixinConfigBean weixinConfig;
        private AlipayConfigBean alipayConfig;

        public DefaultConfigBean getDefaultConfig() {
            return defaultConfig;
        }

        public void setDefaultConfig(DefaultConfigBean defaultConfig) {
            this.defaultConfig = defaultConfig;
        }

        public WeixinConfigBean getWeixinConfig() {
            return weixinConfig;
        }

        public void setWeixinConfig(WeixinConfigBean weixinConfig) {
            this.weixinConfig = weixinConfig;
        }

        public AlipayConfigBean getAlipayConfig() {
            return alipayConfig;
        }

        public void setAlipayConfig(AlipayConfigBean alipayConfig) {
            this.alipayConfig = alipayConfig;
        }


        public static class AlipayConfigBean {
            /**
             * The field keeps the capitalised name AppId, so the setter's parameter appId differs
             * from it by case and the assignment needs no this qualifier.
             */
            private String AppId;

            public String getAppId() {
                return AppId;
            }

            public void setAppId(String appId) {
                AppId = appId;
            }
        }


        public static class WeixinConfigBean {

            /**
             * Same capitalised naming as in AlipayConfigBean; AppId and AppSecret are separate
             * fields, set one at a time.
             */
            private String AppId;

            private String AppSecret;

            public String getAppId() {
                return AppId;
            }

            public void setAppId(String appId) {
                AppId = appId;
            }

            public String getAppSecret() {
                return AppSecret;
            }

            public void setAppSecret(String appSecret) {
                AppSecret = appSecret;
            }
        }


        public static class DefaultConfigBean {

            /**
             * All seven values are plain strings, version included, and no parsing or comparison
             * of them happens in this class.
             */
            private String gotoUrl;
            private String s;
            private String keFuUrl;

            private String launchPicUrl;
            private String version;
            private String summary;
            private String apkUrl;

            public String getGotoUrl() {
                return gotoUrl;
            }

            public void setGotoUrl(String gotoUrl) {
                this.gotoUrl = gotoUrl;
            }

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            public String getKeFuUrl() {
                return keFuUrl;
            }

            public void setKeFuUrl(String keFuUrl) {
                this.keFuUrl = keFuUrl;
            }

            public String getLaunchPicUrl() {
                return launchPicUrl;
            }

            public void setLaunchPicUrl(String launchPicUrl) {
                this.launchPicUrl = launchPicUrl;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getApkUrl() {
                return apkUrl;
            }

            public void setApkUrl(String apkUrl) {
                this.apkUrl = apkUrl;
            }
        }
    }
}
