// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad network is reached.
package com.facebook.ads;

public class AdError {
}
