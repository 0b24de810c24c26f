/*
 * Stand-in for RxGalleryFinal 1.1.x (cn.finalteam.rxgalleryfinal), which Maven Central does not serve
 * (it was on JCenter). Only the members this app's callers use.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

/**
 * Tells that one image was picked (and cropped, when cropping is on). The real event also carries
 * the image, which no caller here reads; the cropped file reaches them through cropAfter.
 */
public class ImageRadioResultEvent {
}
