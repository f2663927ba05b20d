// Stand-in for the vivo ad SDK's video ad, used here only as a type.
package com.vivo.mobilead.video;

public class VivoVideoAd {
}
