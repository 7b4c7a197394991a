/*
 * Holds four strings: an image reference, a name, a count and a subscription marker. The count and
 * the marker are text, so callers parse or compare them, and each is null until set.
 */
package com.galtatec.common.module;

import java.io.Serializable;

public class DraftCountModel implements Serializable {
    private String subscribeImage;
    private String name;
    private String count;
    /**
     * Text rather than a boolean, so a null value is distinct from any explicit text.
     */
    private String isSubscribe;

    public String getSubscribeImage() {
        return subscribeImage;
    }

    public void setSubscribeImage(String subscribeImage) {
        this.subscribeImage = subscribeImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
