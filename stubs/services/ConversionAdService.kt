// Stand-in for the conversion-ad service (the ad network behind the schedule's promotion banner):
// it never has an ad to offer, so the banner's ad handlers run and find nothing. Not a vendor's API.
package com.ixroro.stubs.services

import javax.inject.Inject

data class ConversionAd(val message: String, val clickUrl: String)

class ConversionAdService @Inject constructor() {
    fun currentAd(): ConversionAd? = null

    fun dismissAd() {}
}
