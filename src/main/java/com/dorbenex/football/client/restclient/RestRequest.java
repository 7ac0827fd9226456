/*
 * Holds the settings for one REST call in a mutable object: URL, method, serialized JSON
 * parameter, and gzip and cache flags. The setters and the chainable with-methods change the same
 * instance, and the with-methods return it. By default gzip is on, caching is off and there is no
 * parameter.
 */
package com.dorbenex.football.client.restclient;

public class RestRequest {

    private String serializedParameter;
    private boolean gzip = true;
    /**
     * With the default of false, JavaRestClient sends the no-cache options header unless
     * withCache(true) or setCache(true) is called.
     */
    private boolean cache = false;
    private String url;
    private RequestMethod requestMethod;

    /**
     * Nothing is checked here. The URL must start with the HTTP or HTTPS prefix, or
     * JavaRestClient.openConnection throws.
     */
    public RestRequest(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    public boolean isGzip() {
        return gzip;
    }

    public void setGzip(boolean gzip) {
        this.gzip = gzip;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getSerializedParameter() {
        return serializedParameter;
    }

    public void setSerializedParameter(String serializedParameter) {
        this.serializedParameter = serializedParameter;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public RestRequest withGzip(boolean gzip) {
        this.gzip = gzip;
        return this;
    }

    public RestRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public RestRequest withRequestMethod(RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    /**
     * The JSON that becomes the single key=value pair. A null value gives an empty POST body and a
     * bare "?" on GET.
     */
    public RestRequest withSerializedParameter(String serializedParameter) {
        this.serializedParameter = serializedParameter;
        return this;
    }

    public RestRequest withCache(boolean cache) {
        this.cache = cache;
        return this;
    }
}
