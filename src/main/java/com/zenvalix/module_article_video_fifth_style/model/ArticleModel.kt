/*
 * A view model that loads articles for one category over HTTP and publishes them through LiveData.
 * getArticleList issues a GET for the first page of up to 100 items and parses the JSON body into
 * ArticleUtils.ArticleResult. On code 200 it stores the list in shuffled order in articleList. Any
 * other code, or a request error, is reported with a long toast.
 */
package com.zenvalix.module_article_video_fifth_style.model

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zenvalix.module_article_video_fifth_style.net.ArticleUtils
import com.zenvalix.module_article_video_fifth_style.util.MyOkHttpUtil

class ArticleModel : BaseViewModel2() {
    /**
     * Observers receive each newly loaded, shuffled list. The value stays null until the first
     * successful load.
     */
    var articleList: MutableLiveData<List<ArticleUtils.Article>> = MutableLiveData()

    fun getArticleList(context: Context?, category: String) {
        // The category value is placed into the query string as given, without encoding.
        val url = "http://video.example/api/v1/article?page=1&page_size=100&category=$category"
        MyOkHttpUtil.doGet(context, url, object : MyOkHttpUtil.onResponseListener {
            override fun onError() {
                ToastUtils.showLong("请求错误")
            }

            override fun onSuccess(response: String?) {
                Log.e("onResponse---", response!!)
                // An empty body is ignored without a toast, so articleList keeps its previous
                // value.
                if (!TextUtils.isEmpty(response)) {
                    val result: ArticleUtils.ArticleResult = GsonUtils.fromJson(response, ArticleUtils.ArticleResult::class.java)
                    if(result.code==200){
                        // shuffled returns a new list in random order, so reloading the same
                        // category shows the same items in a different order.
                        val data = result.data.data_list.shuffled()
                        // LiveData.value must be set on the main thread, so onSuccess has to be
                        // delivered there.
                        articleList.value = data
                    }else{
                        ToastUtils.showLong("错误码:"+result.code)
                    }

                }
            }
        })
    }
}
