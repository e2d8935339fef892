package com.daldato.lazyswipe.ad;

/**
 * Told whether an ad card's cover image loaded; the card's caller hands it in.
 */
public interface AdCardListener {
    /**
     * Called when the cover image has loaded.
     */
    void onLoadSuccess();

    /**
     * Called when the cover image cannot load, such as a nonexistent file.
     */
    void onLoadFail();
}
