/*
 * Republishes resource ids from the aapt-generated R under nested classes named like R's own, so
 * card code and tests can reach drawables, dimensions, layouts and view ids through one class.
 * Each field copies the R field of the same name, so a field here compiles only while src/main/res
 * still defines that resource.
 */
package com.daldato.lazyswipe;

/**
 * The resource ids the ad cards use, taken from the R that aapt makes from src/main/res.
 */
public final class LazySwipeResources {

    /**
     * Drawable ids; CardViewTest loads the v2_default_icon file from src/main/res/drawable as its
     * test image.
     */
    public static final class drawable {
        public static final int screenlock_samll_icon_default = R.drawable.screenlock_samll_icon_default;
        public static final int swipe_ad_card_icon_bg = R.drawable.swipe_ad_card_icon_bg;
        public static final int swipe_new_big_fb_dl_bg = R.drawable.swipe_new_big_fb_dl_bg;
        public static final int v2_default_icon = R.drawable.v2_default_icon;
    }

    /**
     * Dimension resource ids; they are ids, not pixel sizes, and must be resolved through
     * Resources to get a value.
     */
    public static final class dimen {
        public static final int float_ad_card_corner_radius = R.dimen.float_ad_card_corner_radius;
        public static final int sl_big_ad_margin = R.dimen.sl_big_ad_margin;
        public static final int swipe_ad_card_width = R.dimen.swipe_ad_card_width;
        public static final int swipe_ad_image_padding_boundary = R.dimen.swipe_ad_image_padding_boundary;
        public static final int swipe_new_big_card_margin = R.dimen.swipe_new_big_card_margin;
        public static final int swipe_new_big_card_round_corner = R.dimen.swipe_new_big_card_round_corner;
    }

    /**
     * Layout ids the cards inflate into themselves; each card is a FrameLayout that holds its
     * chosen layout.
     */
    public static final class layout {
        public static final int swipe_am_content_ad_card = R.layout.swipe_am_content_ad_card;
        public static final int swipe_am_install_ad_card = R.layout.swipe_am_install_ad_card;
        public static final int swipe_banner_ad_card = R.layout.swipe_banner_ad_card;
        public static final int swipe_big_ad_card = R.layout.swipe_big_ad_card;
        public static final int swipe_new_big_card = R.layout.swipe_new_big_card;
        public static final int v2_toolbox_swipe_float_ad_card = R.layout.v2_toolbox_swipe_float_ad_card;
    }

    /**
     * View ids inside those layouts; tests look views up with them, such as google_ad for the
     * native ad view and ad_media for its MediaView.
     */
    public static final class id {
        public static final int ad_big_image = R.id.ad_big_image;
        public static final int ad_call_to_action = R.id.ad_call_to_action;
        public static final int ad_desc = R.id.ad_desc;
        public static final int ad_icon = R.id.ad_icon;
        public static final int ad_media = R.id.ad_media;
        public static final int ad_title = R.id.ad_title;
        public static final int add_fb_label = R.id.add_fb_label;
        public static final int add_label = R.id.add_label;
        public static final int big_image = R.id.big_image;
        public static final int btn_dl = R.id.btn_dl;
        public static final int du_media_view = R.id.du_media_view;
        public static final int google_ad = R.id.google_ad;
        public static final int icon = R.id.icon;
        public static final int info_area = R.id.info_area;
        public static final int iv_icon = R.id.iv_icon;
        public static final int title = R.id.title;
    }
}
