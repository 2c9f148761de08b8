// Stand-in for StartApp's ad type.
package com.startapp.sdk.adsbase;

public class Ad {
}
