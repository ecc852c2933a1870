// Stand-in for the city picker's com.lljjcoder.citywheel.CityConfig (default settings only).
package com.lljjcoder.citywheel;

public class CityConfig {
    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
