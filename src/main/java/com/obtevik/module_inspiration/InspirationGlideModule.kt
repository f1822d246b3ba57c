package com.obtevik.module_inspiration

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import com.obtevik.module_inspiration.api.InspirationStaticResourceRepository
import java.io.InputStream

/**
 * Glide loads network images through the repository's imageHttpClient, the same client (DNS and
 * socket factory) that fetches the CDN lists.
 */
@GlideModule
class InspirationGlideModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(InspirationStaticResourceRepository.imageHttpClient)
        )
    }
}
