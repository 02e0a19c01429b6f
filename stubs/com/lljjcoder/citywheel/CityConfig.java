/*
 * Picker settings with defaults; each Builder setter writes into one shared config, and build
 * returns that same object, so later Builder calls still change it.
 */
package com.lljjcoder.citywheel;

/** Stand-in (citypicker): how the picker looks: title, rows shown, which wheels wrap and show. */
public class CityConfig {
    public enum WheelType { PRO, PRO_CITY, PRO_CITY_DIS }

    public String title = "";
    public int visibleItemsCount = 5;
    public boolean provinceCyclic = true;
    public boolean cityCyclic = true;
    public boolean districtCyclic = true;
    public WheelType wheelType = WheelType.PRO_CITY_DIS;
    /** Whether Hong Kong, Macau and Taiwan are offered. */
    public boolean showGAT = true;

    public static class Builder {
        public final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            config.visibleItemsCount = count;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            config.wheelType = wheelType;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            config.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
