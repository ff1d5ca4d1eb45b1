/*
 * Holds the fixed string names used when reporting events: layout names (LAYOUT_), actions within
 * them (ITEM_), extra keys and values (EXTRA_), SUBSCRIBE_ values and referrer strings. Every
 * entry is a top-level const val, so its value is inlined into each use at compile time. Several
 * constants share a value, and once a value is reported it does not show which of those constants
 * produced it.
 */
package com.valvobex.wallpaper.misc.report

const val EXTRA_NONE = "none"

const val LAYOUT_SPLASH = "splash"
const val LAYOUT_MAIN_PAGE = "main"
const val LAYOUT_UPLOAD = "upload"
const val LAYOUT_NAV = "navi"
const val LAYOUT_HISTORY = "history"
const val LAYOUT_PAGE = "page"
const val LAYOUT_MORE = "more"
const val LAYOUT_WALLPAPER = "wallpaper"
const val LAYOUT_PAGE_NAVI = "page_navi"
const val LAYOUT_BUY_SUBS = "buy_subs"

/**
 * The reported value is a short form rather than the constant's name, so any matching of received
 * events must use "w_detail".
 */
const val LAYOUT_WALLPAPER_DETAIL = "w_detail"
const val LAYOUT_PRIVACY_POP = "privacy_pop"

const val LAYOUT_RATE = "rate"

const val LAYOUT_SET_SUCCESS = "set_success"
const val LAYOUT_UNLOCK_SUCCESS = "unlock_success"

const val LAYOUT_COIN_CENTER = "coin_center"
const val LAYOUT_COIN_CHECKOUT_DIALOG = "coin_checkout_dialog"
/**
 * The value does not follow the constant's name, so received data has to be matched against the
 * value and not the name.
 */
const val LAYOUT_WALLPAPER_PRODUCTION = "girly"

const val LAYOUT_SUBS_PAGE = "subs_page"
const val LAYOUT_COIN_NOT_ENOUGH_DIALOG = "coin_not_enough_dialog"

const val LAYOUT_DAILY_WALLPAPER = "daily_dialog"
const val LAYOUT_CONTINUOUS_CHECK_IN_DIALOG = "continuous_dialog"


const val LAYOUT_NEW_REWARD_DIALOG = "new_reward_dialog"
const val LAYOUT_MORE_COIN_REWARD_DIALOG = "more_coin_reward_dialog"

/**
 * Same value as ITEM_W_CLICK, so the two constants are interchangeable.
 */
const val ITEM_WALLPAPER_CLICK = "w_click"

const val ITEM_POP_SHOW = "pop_show"
const val ITEM_START = "start"
const val ITEM_APPLY_CLICK = "apply_click"
const val ITEM_SHOW = "show"
const val ITEM_OK_CLICK = "ok_click"
const val ITEM_SUCCESS = "success"
const val ITEM_FAILED = "failed"
const val ITEM_RATE_CLICK = "rate_click"
const val ITEM_COIN_UNLOCK_CLICK = "coin_unlock_click"
const val ITEM_GIFT_UNLOCK_CLICK = "gift_unlock_click"
const val ITEM_CARD_CLICK = "card_click"
const val ITEM_START_BUTTON_CLICK = "start_button_click"
const val ITEM_BUY_BUTTON_CLICK = "buy_button_click"
const val ITEM_BUTTON_CLICK = "button_click"
const val ITEM_NO_BUTTON_CLICK = "no_button_click"
const val ITEM_TASK_CLICK = "task_click"
const val ITEM_SKU_REQUEST = "sku_request"
const val ITEM_SET_AS = "set_as"
const val ITEM_SET_AS_CLICK = "set_as_click"
const val ITEM_CANCEL = "cancel"
const val ITEM_CANCEL_CLICK = "cancel_click"
const val ITEM_TAB_SHOW = "tab_show"
const val ITEM_TAB_FRAGMENT = "tab_fragment"
/**
 * Same value as EXTRA_SOURCE_UNLOCK and EXTRA_UNLOCK.
 */
const val ITEM_UNLOCK = "unlock"
const val ITEM_PIC_CLICK = "pic_click"
const val ITEM_W_CLICK = "w_click"
const val ITEM_BACK_CLICK = "back_click"
const val ITEM_NAVI_CLICK = "navi_click"
const val ITEM_HISTORY_CLICK = "history_click"
const val ITEM_UPLOAD_CLICK = "upload_click"
const val ITEM_FINISH = "finish"
const val ITEM_CLOSE = "close"
const val ITEM_GET_COINS_CLICK = "get_coins_click"
const val ITEM_GET_MORE_CLICK = "get_more_click"

/**
 * Several EXTRA_SOURCE_ values repeat layout values: this one equals LAYOUT_UNLOCK_SUCCESS, and
 * the main, navi and set_success entries equal LAYOUT_MAIN_PAGE, LAYOUT_NAV and
 * LAYOUT_SET_SUCCESS.
 */
const val EXTRA_SOURCE_UNLOCK_SUCCESS = "unlock_success"
const val EXTRA_SOURCE_UNLOCK = "unlock"
const val EXTRA_SOURCE_ICON = "icon"
const val EXTRA_SOURCE_MAIN = "main"
const val EXTRA_SOURCE_NAVI = "navi"
const val EXTRA_SOURCE_BACK = "back"
const val EXTRA_SOURCE_SET_SUCCESS = "set_success"
const val EXTRA_SOURCE = "source"
const val EXTRA_TYPE = "type"
const val EXTRA_VIDEO = "video"
const val EXTRA_UNLOCK = "unlock"
const val EXTRA_COIN = "coin"
const val EXTRA_GIFT = "gift"
const val EXTRA_BOTH = "both"
const val EXTRA_PARALLAX = "parallax"
const val EXTRA_WHICH = "as"
const val EXTRA_CNT = "cnt"
const val EXTRA_WALLPAPER = "wallpaper"
const val EXTRA_HOME = "home"
const val EXTRA_LOCKSCREEN = "lockscreen"
const val EXTRA_NAME = "name"
const val EXTRA_KEY = "key"
const val EXTRA_VERSION = "version"

const val EXTRA_REWARD = "reward"
const val EXTRA_FAIL = "fail"

const val EXTRA_OK = "ok"
const val EXTRA_REASON = "reason"
const val EXTRA_SECTION = "section"
const val EXTRA_N = "n"
const val EXTRA_TOTAL = "total"

const val EXTRA_EU = "eu"
/**
 * These values are digit strings, so comparisons against them must be string comparisons.
 */
const val EXTRA_EU_YES = "0"
const val EXTRA_EU_NO = "1"

const val EXTRA_LOCK_TYPE = "lock_type"

const val SUBSCRIBE_SKU = "sku"
const val SUBSCRIBE_APP_FULL = "app_full"

/**
 * Both referrer strings are stored already percent-encoded and differ only in their final segment.
 */
const val REFERRER_WALLPAPER_PROMOTION_TAB_PIC = "utm_source%3Dwallpaper%26utm_medium%3DAnimeBoy_tab_pic"
const val REFERRER_WALLPAPER_PROMOTION_TAB_BUTTON = "utm_source%3Dwallpaper%26utm_medium%3DAnimeBoy_tab_button"

const val VIP_UNLOCK_CLICK = "vip_unlock_click"
