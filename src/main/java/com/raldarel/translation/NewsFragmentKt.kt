@file:JvmName("NewsFragmentKt")

package com.raldarel.translation

import com.bytedance.sdk.openadsdk.TTAdNative

/**
 * Set in NewsFragment.onCreateView; null until a NewsFragment has created its view.
 */
internal var mTTAdNative: TTAdNative? = null
