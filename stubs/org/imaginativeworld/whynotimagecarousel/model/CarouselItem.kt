/*
 * Stand-in for the whynotimagecarousel library (org.imaginativeworld.whynotimagecarousel, served by
 * no registry reachable here): one carousel slide, with only the member the app uses.
 */
package org.imaginativeworld.whynotimagecarousel.model

/**
 * Only imageUrl; the library's item also takes a caption.
 */
data class CarouselItem(val imageUrl: String? = null)
