// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.Ad), not served by any registry.
package com.facebook.ads;

public interface Ad {
}
