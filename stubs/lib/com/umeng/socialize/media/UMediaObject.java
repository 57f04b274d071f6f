/* Stand-in for the Umeng social share SDK: what setShareMedia() takes: an image or a platform's share content. */
package com.umeng.socialize.media;

public interface UMediaObject {
}
