/*
 * Represents a city with its administrative code and nested districts, each district having its
 * own name and code. All fields are read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 城市及其区县
 */
public class CityBean implements Serializable {
    private String name;
    private String adcode;
    /**
     * Nothing initializes it, so it is null when the payload has no districts.
     */
    private List<DistrictsEntity> districts;

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public List<DistrictsEntity> getDistricts() {
        return districts;
    }

    public static class DistrictsEntity implements Serializable {
        private String name;
        private String adcode;

        public String getName() {
            return name;
        }

        public String getAdcode() {
            return adcode;
        }
    }
}
