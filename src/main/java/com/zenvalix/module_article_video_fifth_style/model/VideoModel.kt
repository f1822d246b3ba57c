/*
 * A view model that loads videos for one category id over HTTP and publishes them through
 * LiveData. getVideoList requests page 1 with page_size 100 and parses the JSON reply into
 * VideoUtils.VideoResult. Only code 200 updates videoList, with search_lists shuffled. Any other
 * code, or a failed request, shows a long toast instead.
 */
package com.zenvalix.module_article_video_fifth_style.model

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zenvalix.module_article_video_fifth_style.net.VideoUtils
import com.zenvalix.module_article_video_fifth_style.util.MyOkHttpUtil

class VideoModel : BaseViewModel2() {
    /**
     * The value stays null until a successful load. After that, each success replaces it with a
     * fresh shuffled list.
     */
    var videoList: MutableLiveData<List<VideoUtils.VideoInfo>> = MutableLiveData()

    fun getVideoList(context: Context?, category_id:String) {
        // category_id is inserted into the query string unencoded, exactly as passed.
        val url = "http://video.example/api/v1/getBsyPlist?page=1&page_size=100&category_id=$category_id"
        MyOkHttpUtil.doGet(context, url, object : MyOkHttpUtil.onResponseListener {
            override fun onError() {
                ToastUtils.showLong("请求错误")
            }

            override fun onSuccess(response: String?) {
                Log.e("onResponse---", response!!)
                // An empty body is skipped silently, so videoList keeps whatever it held before.
                if (!TextUtils.isEmpty(response)) {
                    val result: VideoUtils.VideoResult = GsonUtils.fromJson(response, VideoUtils.VideoResult::class.java)
                    if(result.code==200){
                        // Shuffling produces a new randomly ordered list on every load, so the
                        // same results appear in a different order each time.
                        val data = result.data.search_lists.shuffled()
                        // LiveData.value must be set on the main thread, so onSuccess has to be
                        // delivered there.
                        videoList.value = data
                    }else{
                        ToastUtils.showLong("错误码:"+result.code)
                    }

                }
            }
        })
    }
}
