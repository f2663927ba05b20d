// Stand-in for the vivo ad SDK's back URL: where an ad returns to.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    private final String url;
    private final String name;

    public BackUrlInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }

    @Override
    public String toString() {
        return url + " (" + name + ")";
    }
}
