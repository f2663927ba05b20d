// Stand-in for the vivo ad SDK's interstitial ad parameters.
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

public class InterstitialAdParams {
    final String summary;

    InterstitialAdParams(Builder builder) {
        summary = "positionId=" + builder.positionId + " backUrl=" + builder.backUrlInfo
                + " gameId=" + builder.gameId;
    }

    public static class Builder {
        private final String positionId;
        private BackUrlInfo backUrlInfo;
        private String gameId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(this);
        }
    }
}
