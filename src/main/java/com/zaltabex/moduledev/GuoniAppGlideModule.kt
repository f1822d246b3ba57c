/*
 * Registers the app's Glide module, with Glide's manifest scanning for other modules turned off.
 */
package com.zaltabex.moduledev

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GuoniAppGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean = false
}
