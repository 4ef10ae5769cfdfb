package ru.fenvavo.mpos.service.network.serialization;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Finds the server path a request is posted to.
 */
public class JsonPathCalculator {

    private static final String DEFAULT_PREFIX = "json/";
    private static final String REQUEST_SUFFIX = "Request";

    /**
     * The {@link JsonPath} value of the request's class (inherited from its superclasses when the
     * class has none). A request class without any path is posted to "json/" + its class name
     * without the "Request" suffix, e.g. LogOutRequest to "json/LogOut".
     */
    public String getJsonPath(Mappable mappable) {
        if (mappable == null) {
            throw new IllegalArgumentException("Null reference to request, which path should have been calculated!");
        }
        Class<?> clazz = mappable.getClass();
        JsonPath jsonPath = clazz.getAnnotation(JsonPath.class);
        if (jsonPath != null) {
            // Surrounding blanks are no part of a path
            return jsonPath.value().trim();
        }
        String name = clazz.getSimpleName();
        if (name.endsWith(REQUEST_SUFFIX) && name.length() > REQUEST_SUFFIX.length()) {
            name = name.substring(0, name.length() - REQUEST_SUFFIX.length());
        }
        return DEFAULT_PREFIX + name;
    }
}
