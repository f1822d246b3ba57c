/*
 * Shows one InspirationItem in a centered dialog sized to 90% of the screen width, with its title,
 * likes, difficulty, avatar and a full-size pattern image. The construction step inflates and
 * binds the layout, and onAttachedToWindow fills the views and wires the buttons. The like and
 * collect buttons toggle the item's state in InspirationLikeCollectManager, relabel themselves
 * from that state and then call the optional callbacks. The save button passes the detail and
 * cover URLs chosen at bind time through AdUtil to saveImageToGallery, which decodes a bitmap with
 * Glide and writes it through MediaStore.
 */
package com.obtevik.module_inspiration.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.obtevik.module_inspiration.R
import com.obtevik.module_inspiration.databinding.DialogInspirationDetailBinding
import com.obtevik.module_inspiration.manager.InspirationLikeCollectManager
import com.obtevik.module_inspiration.model.InspirationItem

/**
 * 拼豆图片详情弹窗 - 居中样式
 */
class InspirationDetailDialog(
    private val activity: FragmentActivity,
    private val item: InspirationItem,
    private val onLikeClick: ((InspirationItem) -> Unit)? = null,
    private val onCollectClick: ((InspirationItem) -> Unit)? = null,
) : Dialog(activity, R.style.InspirationCenterDialog) {

    /**
     * Assigned in init, so it is ready before onAttachedToWindow or any click handler reads it.
     */
    private lateinit var binding: DialogInspirationDetailBinding

    init {
        // The view is inflated with no parent, so the XML root's layout params are not used; the
        // window's setLayout below decides the size instead.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_inspiration_detail, null)
        (view as? android.view.ViewGroup)?.clipChildren = false
        setContentView(view)
        binding = DialogInspirationDetailBinding.bind(view)

        window?.apply {
            // The width is 90% of the screen's pixel width, and the height wraps the content; a
            // 1080 px wide screen gives (1080 * 0.9).toInt() = 972 px.
            setLayout((activity.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.CENTER)
            // A transparent window background lets the layout's own drawable show as the dialog
            // shape.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * All views and listeners are set here rather than in init, so they are filled again each time
     * the dialog's window is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.tvTitle.text = item.title
        binding.tvLikes.text = item.likes
        binding.tvDifficulty.text = item.difficulty
        binding.tvDifficulty.setBackgroundResource(R.drawable.inspiration_difficulty_bg)

        // 头像：有URL用Glide加载，否则用本地资源或透明
        when {
            // A non-blank avatarUrl wins over avatarRes, and Glide's placeholder also serves as
            // the error image.
            !item.avatarUrl.isNullOrBlank() -> {
                Glide.with(context)
                    .load(item.avatarUrl)
                    .circleCrop()
                    .placeholder(R.drawable.bg_inspiration_placeholder)
                    .error(R.drawable.bg_inspiration_placeholder)
                    .into(binding.ivAvatar)
            }
            item.avatarRes != null -> binding.ivAvatar.setImageResource(item.avatarRes)
            else -> binding.ivAvatar.setBackgroundColor(Color.TRANSPARENT)
        }

        // 图片：详情优先 detailImageUrl，失败回退 coverUrl
        val detailUrl = item.detailImageUrl ?: item.coverUrl
        val coverUrl = item.coverUrl
        // The order is the detail image, then the cover URL, then the local coverRes, then the
        // placeholder. For example, if detailImageUrl is null and coverUrl is "x", detailUrl
        // becomes "x", so the first branch loads "x" and skips the fallback below.
        when {
            !detailUrl.isNullOrBlank() -> {
                // SIZE_ORIGINAL keeps the source resolution rather than the view size, and
                // DiskCacheStrategy.ALL caches both the source and the transformed result.
                val request = Glide.with(context)
                    .load(detailUrl)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.bg_inspiration_placeholder)
                    .error(R.drawable.bg_inspiration_placeholder)
                // When it is given a request builder, Glide's error() starts that second request
                // if the first one fails. The cover fallback is only attached when it differs from
                // detailUrl, so the same URL is never fetched twice.
                if (!coverUrl.isNullOrBlank() && coverUrl != detailUrl) {
                    request.error(
                        Glide.with(context)
                            .load(coverUrl)
                            .fitCenter()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.bg_inspiration_placeholder)
                            .error(R.drawable.bg_inspiration_placeholder)
                    )
                }
                request.into(binding.ivPattern)
            }
            !coverUrl.isNullOrBlank() -> {
                Glide.with(context)
                    .load(coverUrl)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.drawable.bg_inspiration_placeholder)
                    .error(R.drawable.bg_inspiration_placeholder)
                    .into(binding.ivPattern)
            }
            // This branch is reached only when both URLs are null or blank.
            item.coverRes != null -> binding.ivPattern.setImageResource(item.coverRes)
            else -> binding.ivPattern.setBackgroundResource(R.drawable.bg_inspiration_placeholder)
        }

        // The buttons are labelled from the manager's current state before any click.
        updateLikeCollectButtonState()

        binding.ivClose.setOnClickListener { dismiss() }

        binding.btnLike.setOnClickListener {
            // Each click flips membership: an item already liked is removed, and any other item is
            // added.
            if (InspirationLikeCollectManager.isInLike(item)) {
                InspirationLikeCollectManager.removeFromLike(item)
                Toast.makeText(context, "已取消喜欢", Toast.LENGTH_SHORT).show()
            } else {
                InspirationLikeCollectManager.addToLike(item)
                Toast.makeText(context, "已添加至喜欢", Toast.LENGTH_SHORT).show()
            }
            updateLikeCollectButtonState()
            // The callback runs after the manager and labels have changed, so the caller sees the
            // new state.
            onLikeClick?.invoke(item)
        }

        binding.btnCollect.setOnClickListener {
            if (InspirationLikeCollectManager.isInCollect(item)) {
                InspirationLikeCollectManager.removeFromCollect(item)
                Toast.makeText(context, "已取消收藏", Toast.LENGTH_SHORT).show()
            } else {
                InspirationLikeCollectManager.addToCollect(item)
                Toast.makeText(context, "已添加至收藏", Toast.LENGTH_SHORT).show()
            }
            updateLikeCollectButtonState()
            onCollectClick?.invoke(item)
        }

        // 保存到相册：广告激励模式
        // A later save uses the URLs resolved at bind time.
        binding.btnSave.setOnClickListener {
            // The save is passed as the lambda argument to AdUtil's incentive-mode call.
            AdUtil.clickAdAndPayWithIncentiveMode(activity, 1, 1) {
                performSaveToGallery(detailUrl, coverUrl, item.coverRes)
            }
        }
    }

    /** 经 AdUtil 激励模式后保存到相册 */
    private fun performSaveToGallery(detailUrl: String?, fallbackUrl: String?, coverRes: Int?) {
        // The actual save is again handed to AdUtil as a lambda, with the URLs and resource id
        // captured by the caller.
        AdUtil.clickAdAndPayWithIncentiveMode(activity, 1, 1) {
            saveImageToGallery(item.title, detailUrl, fallbackUrl, coverRes)
        }
    }

    /**
     * The labels are read from the manager rather than from fields in this dialog, so they match
     * changes made elsewhere once this is called.
     */
    private fun updateLikeCollectButtonState() {
        binding.btnLike.text = if (InspirationLikeCollectManager.isInLike(item)) "已喜欢" else "喜欢"
        binding.btnCollect.text = if (InspirationLikeCollectManager.isInCollect(item)) "已收藏" else "收藏"
    }

    /** 保存图片到相册：优先 detailUrl，失败用 fallbackUrl，两者都为空时用 coverRes */
    private fun saveImageToGallery(
        title: String,
        detailUrl: String?,
        fallbackUrl: String?,
        coverRes: Int?
    ) {
        // A blank title falls back to a timestamped name such as bean_image_ followed by the
        // current milliseconds.
        val displayName = title.ifBlank { "bean_image_${System.currentTimeMillis()}" }
        // This local function is shared by every load branch below, and it captures displayName
        // and the dialog's context.
        fun saveBitmap(bitmap: Bitmap?) {
            if (bitmap == null) {
                Toast.makeText(context, "保存失败：图片为空", Toast.LENGTH_SHORT).show()
                return
            }
            try {
                // insertImage gives null when nothing was written.
                val saved = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    bitmap,
                    displayName,
                    "拼豆图片"
                ) != null
                // insertImage returns the new image's URI as a string, or null when the insert
                // fails; only a non-null result counts as saved.
                Toast.makeText(context, if (saved) "已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // The exception message is shown as given, so it may read "null" when the
                // exception carries none.
                Toast.makeText(context, "保存失败：${e.message}", Toast.LENGTH_SHORT).show()
            }
        }

        when {
            // The save order is detailUrl, then fallbackUrl, then a non-zero coverRes, and
            // otherwise a toast saying there is nothing to save.
            !detailUrl.isNullOrBlank() -> {
                Glide.with(context)
                    .asBitmap()
                    .load(detailUrl)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .listener(object : RequestListener<Bitmap> {
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target. Posting to the main looper starts the fallback load
                        // only after this callback has returned.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            if (!fallbackUrl.isNullOrBlank()) {
                                android.os.Handler(android.os.Looper.getMainLooper()).post {
                                    Glide.with(context).asBitmap().load(fallbackUrl)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .into(object : CustomTarget<Bitmap>() {
                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { saveBitmap(resource) }
                                            override fun onLoadCleared(placeholder: Drawable?) {}
                                        })
                                }
                            } else {
                                // With no fallback URL, saveBitmap(null) shows the empty-image
                                // failure toast.
                                saveBitmap(null)
                            }
                            return true
                        }
                        // Returning false lets Glide deliver the bitmap to the CustomTarget below
                        // as usual.
                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false
                    })
                    .into(object : CustomTarget<Bitmap>() {
                        // A CustomTarget built with no size relies on the override above, so the
                        // saved bitmap has the source's full size.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { saveBitmap(resource) }
                        // The bitmap is used only inside onResourceReady, so there is nothing to
                        // release when the load is cleared.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            // This branch is reached only when detailUrl is blank, and here a failed load has no
            // further fallback.
            !fallbackUrl.isNullOrBlank() -> {
                Glide.with(context)
                    .asBitmap()
                    .load(fallbackUrl)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { saveBitmap(resource) }
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            // Zero is rejected because Android never assigns 0 as a resource id.
            coverRes != null && coverRes != 0 -> {
                Glide.with(context)
                    .asBitmap()
                    .load(coverRes)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { saveBitmap(resource) }
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            else -> Toast.makeText(context, "没有可保存的图片", Toast.LENGTH_SHORT).show()
        }
    }
}
