// Stand-in for the vivo ad SDK's ad error.
package com.vivo.mobilead.model;

public class VivoAdError {
    private final String reason;

    public VivoAdError(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
