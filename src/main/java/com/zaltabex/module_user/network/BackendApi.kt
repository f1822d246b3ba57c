/*
 * Calls the backend's HTTP endpoints as suspend functions that return parsed entities. Each public
 * function builds its request through get or post against AppConfigInfo.BASE_URL and then runs it
 * through call. call runs the request on the IO dispatcher, unwraps the code/msg/data envelope and
 * returns only data. The public functions then map data with one shared Gson instance. Any HTTP
 * failure, empty body or nonzero code reaches the caller as an IOException.
 */
package com.zaltabex.module_user.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zaltabex.lib_net.common.RetrofitUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.data.entity.user.UserInfoEntity
import com.zaltabex.module_user.network.model.AppVersionEntity
import com.zaltabex.module_user.network.model.OrderEntity
import com.zaltabex.module_user.network.model.OrderStatusEntity
import com.zaltabex.module_user.network.model.template.TemplateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import java.io.IOException

/**
 * Calls of the user module to the maker's backend (AppConfigInfo.BASE_URL). Each answer is
 * {"code":0,"msg":"...","data":...}; a code other than 0 or a failed call throws IOException.
 */
object BackendApi {
    private val gson = Gson()

    /**
     * Every answer is parsed into this envelope first; data stays a raw JsonElement so each public
     * function can map it to its own type.
     */
    private class BaseResponse(val code: Int, val msg: String?, val data: JsonElement?)

    /**
     * A TypeToken is needed because the generic List<GoodsEntity> type is erased, so a plain class
     * literal could not carry the element type.
     */
    suspend fun getGoodsList(): List<GoodsEntity> =
        gson.fromJson(get("api/vip/goodsList"), object : TypeToken<List<GoodsEntity>>() {}.type)

    suspend fun getTemplate(): TemplateEntity =
        gson.fromJson(get("api/template"), TemplateEntity::class.java)

    suspend fun getUserInfo(token: String): UserInfoEntity =
        gson.fromJson(post("api/user/info", mapOf("token" to token)), UserInfoEntity::class.java)

    /**
     * A null token is sent as an empty form value rather than being left out.
     */
    suspend fun createOrder(goods: GoodsEntity, payChannel: String, token: String?): OrderEntity =
        gson.fromJson(
            post(
                "api/pay/createOrder",
                mapOf(
                    "goods_id" to goods.goods_id.toString(),
                    "pay_channel" to payChannel,
                    "token" to (token ?: "")
                )
            ), OrderEntity::class.java
        )

    suspend fun getOrderStatus(orderId: String): OrderStatusEntity =
        gson.fromJson(post("api/pay/orderStatus", mapOf("order_id" to orderId)), OrderStatusEntity::class.java)

    /** The switch configuration of this package and channel, as the JSON that SwitchKeyUtils stores. */
    suspend fun getSwitchKey(packageName: String, channel: String): String =
        (get("api/switch/getSwitchKey?package=$packageName&channel=$channel") as? JsonObject
            ?: throw IOException("no switch configuration")).toString()

    /** The refund notice; empty or null when there is none. */
    suspend fun getRefundTip(): String? =
        (get("api/refund/getRefundTip") as? JsonObject)?.get("content")?.takeIf { !it.isJsonNull }?.asString

    suspend fun getAppVersion(): AppVersionEntity =
        gson.fromJson(get("api/app/version"), AppVersionEntity::class.java)

    private suspend fun get(path: String): JsonElement? =
        call(Request.Builder().url(AppConfigInfo.BASE_URL + path).get().build())

    private suspend fun post(path: String, params: Map<String, String>): JsonElement? {
        // Each map entry becomes one form-encoded field, sent in the map's iteration order.
        val body = FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
        return call(Request.Builder().url(AppConfigInfo.BASE_URL + path).post(body).build())
    }

    private suspend fun call(request: Request): JsonElement? = withContext(Dispatchers.IO) {
        // With no OkHttp client available, the call fails as an IOException, the same as a network
        // error, so callers need only one catch.
        val client = RetrofitUtils.getOkHttpClient() ?: throw IOException("网络组件未就绪")
        // use closes the response and its body on every path, including the throws below.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP " + response.code)
            }
            // A missing or empty body makes fromJson return null, which is turned into an
            // IOException here.
            val result = gson.fromJson(response.body?.string(), BaseResponse::class.java)
                ?: throw IOException("empty answer")
            if (result.code != 0) {
                // For example, {"code":3,"msg":null} throws IOException("code 3"), while a
                // non-null msg is used as the message.
                throw IOException(result.msg ?: "code " + result.code)
            }
            result.data
        }
    }
}
