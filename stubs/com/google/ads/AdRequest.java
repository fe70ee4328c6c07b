// Stand-in for AdMob's AdRequest (an ad service, not rebuilt): a request that asks no server.
package com.google.ads;

public class AdRequest {
}
