/*
 * Holds two URL strings that are set only by the constructor and returned unchanged by two
 * getters.
 */
package com.ixmevia;

public class Tatuaje {
    private String url;
    private String urlCompartir;

    /**
     * Stores both arguments as given, with no null or format checks.
     */
    public Tatuaje(String url, String urlCompartir) {
        this.url = url;
        this.urlCompartir = urlCompartir;
    }

    public String getURL() {
        return this.url;
    }

    public String getURLCompartir() {
        return this.urlCompartir;
    }
}
