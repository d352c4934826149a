// Stand-in server: regions and hot cities (the sale list is Home's contract order page).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Cities {
    /** How many cities the hot-city ranking lists. */
    private static final int HOT = 8;

    private Cities() {
    }

    /** The seed block "cities": the province → city tree orders are placed in. */
    static final class CitiesData {
        List<Region> regions = new ArrayList<>();
    }

    static final class Region {
        String province;
        int provinceId;
        List<City> cities = new ArrayList<>();
    }

    /** A city (CityItemBean); provinceId/provinceName are filled from its region. */
    static final class City {
        String areaName;
        int codeId;
        int provinceId;
        String provinceName;
        String firstSpell;
        String fullSpell;
    }

    static void install(StubServer server) {
        final State state = server.state;
        final CitiesData data = server.seed("cities", CitiesData.class);
        final Map<Integer, City> byCode = new HashMap<>();
        for (Region region : data.regions) {
            for (City city : region.cities) {
                city.provinceId = region.provinceId;
                city.provinceName = region.province;
                byCode.put(city.codeId, city);
            }
        }

        // → CityListBean {regions: [{province, provinceId, cities: [CityItemBean]}]}
        server.on("roborder/borrow/order/getRegions/", r -> {
            JsonObject model = new JsonObject();
            model.add("regions", server.gson.toJsonTree(data.regions));
            return model;
        });

        // → NewHotCityBean {data: [CityItemBean]}: the cities with the most open orders
        server.on("roborder/borrow/order/list/spotCities/ranking/map/", r -> {
            JsonObject model = new JsonObject();
            model.add("data", server.gson.toJsonTree(hot(state, byCode)));
            return model;
        });

        // → ["浙江省:杭州市", …], the same ranking for the older picker
        server.on("roborder/borrow/order/list/spotCitys/ranking/", r -> {
            List<String> names = new ArrayList<>();
            for (City city : hot(state, byCode)) {
                names.add(city.provinceName + ":" + city.areaName);
            }
            return names;
        });
    }

    /** Cities ranked by their count of open orders, most first (ties by code). */
    static List<City> hot(State state, Map<Integer, City> byCode) {
        final Map<City, Integer> counts = new HashMap<>();
        for (Orders.Order o : state.orders.orders) {
            City city = byCode.get(o.workCityCode);
            if (city != null && Orders.open(state, o)) {
                counts.merge(city, 1, Integer::sum);
            }
        }
        List<City> list = new ArrayList<>(counts.keySet());
        list.sort((a, b) -> {
            int d = counts.get(b) - counts.get(a);
            return d != 0 ? d : a.codeId - b.codeId;
        });
        return list.subList(0, Math.min(HOT, list.size()));
    }
}
