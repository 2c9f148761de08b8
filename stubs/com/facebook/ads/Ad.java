// Stand-in for the Facebook Audience Network's ad type.
package com.facebook.ads;

public interface Ad {
}
