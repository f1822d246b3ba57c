/*
 * Fetches the file list for an inspiration tab from a CDN folder's data.json and hands it back on
 * the main thread. A tab label is mapped to a folder name, a worker thread waits for a network
 * with internet capability, and the JSON is downloaded and parsed with Gson. Requests go through
 * an OkHttp client that opens sockets on the current Android Network and pins the CDN host to one
 * IPv4 address. That address comes from a chain of resolvers (per-network DNS, then two
 * DNS-over-HTTPS services, then a fixed address) and is cached for the rest of the process. init
 * must run first: without a context the connectivity helpers find no manager and every fetch fails
 * with an IOException.
 */
package com.obtevik.module_inspiration.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.Socket
import java.net.URLEncoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import javax.net.SocketFactory
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 灵感静态资源：从 CDN 的 拼豆/<文件夹>/data.json 读取文件列表。
 * 标签 → 文件夹名用本地映射 [localCatalogFallback]。
 */
object InspirationStaticResourceRepository {

    private const val TAG = "InspirationStatic"

    /** CDN 主机名 */
    const val HOST_NAME = "ss.bscstorage.com"

    private const val BASE_HTTPS = "https://$HOST_NAME/demo-assets"
    private const val ROOT_FOLDER = "拼豆"
    /**
     * Upper bound for the latch wait in awaitNetwork, in milliseconds.
     */
    private const val NETWORK_WAIT_MS = 8_000L

    /** 其它解析方式都失败时使用的 CDN IP */
    private const val FALLBACK_IP = "203.0.113.10"

    /** tab 标签 → 根目录下的文件夹名 */
    private val localCatalogFallback: Map<String, String> = mapOf(
        "精灵宝可梦" to "精灵宝可梦2.0",
        "chiikawa" to "chiikawa2.0",
        "手机应用" to "手机应用2.0",
        "浪浪山小妖怪" to "浪浪山小妖怪2.0",
        "海绵宝宝" to "海绵宝宝2.0",
        "鬼灭之刃" to "鬼灭之刃2.0",
        "线条小狗" to "线条小狗2.0",
        "像素小猫" to "像素小猫2.0",
        "头像" to "头像2.0"
    )

    private val ipv4Pattern: Pattern = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$")

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Three workers, so up to three list fetches run at once and the blocking network wait and
     * HTTP calls stay off the main thread.
     */
    private val executor = Executors.newFixedThreadPool(3)

    /**
     * Stays null until init; until then connectivityManager returns null, currentNetwork gives
     * null and hasUsableNetwork gives false.
     */
    @Volatile
    private var appContext: Context? = null

    /**
     * Written only by resolveCdnIp and never cleared, so the first resolved address is reused for
     * the process lifetime.
     */
    @Volatile
    private var cachedIp: String? = null

    /**
     * Holds "SimpleName: message" of the last failed fetch and is reset to null on success;
     * Volatile makes the write visible to readers on other threads.
     */
    @Volatile
    var lastError: String? = null
        private set

    fun init(context: Context) {
        // The application context is stored, so the object does not keep the caller's own context
        // alive.
        appContext = context.applicationContext
    }

    /**
     * 优先用当前 Network 解析主机名，失败或为空时回退到系统 DNS；结果优先保留 IPv4。
     */
    private fun resolveHost(hostname: String): List<InetAddress> {
        val network = currentNetwork()
        if (network != null) {
            try {
                // Network.getAllByName uses that network's own DNS servers rather than the process
                // default.
                val list = network.getAllByName(hostname).toList()
                if (list.isNotEmpty()) return preferIpv4(list)
            } catch (e: Throwable) {
                Log.w(TAG, "Network.getAllByName($hostname) fail: ${e.message}")
            }
        }
        // 回退到系统 DNS
        return preferIpv4(Dns.SYSTEM.lookup(hostname))
    }

    private fun preferIpv4(list: List<InetAddress>): List<InetAddress> {
        // A 4-byte address is IPv4. For [IPv6, IPv4] only the IPv4 entry is kept; an IPv6-only
        // list comes back unchanged.
        val v4 = list.filter { it.address.size == 4 }
        return if (v4.isNotEmpty()) v4 else list
    }

    /**
     * 把每个 socket 创建委托给当前 Network 的 SocketFactory，没有可用 Network 时用默认的。
     */
    private val networkSocketFactory: SocketFactory = object : SocketFactory() {
        // Looked up on every socket creation, so a change of network affects the next connection
        // without rebuilding the clients.
        private fun delegate(): SocketFactory =
            currentNetwork()?.socketFactory ?: SocketFactory.getDefault()
        override fun createSocket(): Socket = delegate().createSocket()
        override fun createSocket(host: String, port: Int): Socket =
            delegate().createSocket(host, port)
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
            delegate().createSocket(host, port, localHost, localPort)
        override fun createSocket(host: InetAddress, port: Int): Socket =
            delegate().createSocket(host, port)
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            delegate().createSocket(address, port, localAddress, localPort)
    }

    /** CDN 主机用 [resolveCdnIp] 的结果，其它走 [resolveHost] */
    private val cdnDns: Dns = object : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            if (!hostname.equals(HOST_NAME, ignoreCase = true)) return resolveHost(hostname)
            // Only the connect address is replaced; OkHttp still uses the URL's host name for the
            // TLS handshake and the Host header.
            return listOf(ipv4(resolveCdnIp()))
        }
    }

    /**
     * 图片/列表用的 OkHttp：不走代理，使用 networkSocketFactory 与 cdnDns。
     */
    val imageHttpClient: OkHttpClient by lazy {
        // Built lazily on first use; NO_PROXY ignores any system proxy, so connections go straight
        // to the pinned address.
        OkHttpClient.Builder()
            .dns(cdnDns)
            .socketFactory(networkSocketFactory)
            .proxy(Proxy.NO_PROXY)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .followRedirects(true)
            .build()
    }

    // ─── Bootstrap-DNS 解析器丨用 alidns/cloudflare DoH IP 直连 ──────────────
    // DoH 服务器用固定 IP，不依赖系统 DNS；连接仍经 networkSocketFactory 建立。

    private val bootstrapDns: Dns = object : Dns {
        override fun lookup(hostname: String): List<InetAddress> = when (hostname) {
            "dns.alidns.com" -> listOf(ipv4("223.5.5.5"), ipv4("223.6.6.6"))
            "cloudflare-dns.com" -> listOf(ipv4("1.1.1.1"))
            else -> resolveHost(hostname)
        }
    }

    /**
     * The short 8-second timeouts limit how long each DoH step in resolveCdnIp can block.
     */
    private val bootstrapClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .dns(bootstrapDns)
            .socketFactory(networkSocketFactory)
            .proxy(Proxy.NO_PROXY)
            .connectTimeout(8, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .followRedirects(true)
            .build()
    }

    // ─── 列表数据 ────────────────────────────────────────────────────────

    fun resolveCatalogName(tabLabel: String): String {
        // 未映射的标签按 "<tab>2.0" 命名
        return localCatalogFallback[tabLabel] ?: "${tabLabel}2.0"
    }

    fun ensureCatalogIndex(onReady: (Boolean) -> Unit) {
        // No index is loaded; the callback just receives true on the main thread.
        onMain { onReady(true) }
    }

    fun fetchFileList(
        tabLabel: String,
        onSuccess: (folderName: String, files: List<InspirationFileItem>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        executor.execute {
            // For example "头像" maps to "头像2.0", and an unmapped label "abc" becomes "abc2.0".
            val folderName = resolveCatalogName(tabLabel)
            try {
                // Throws IOException when no network turns up; the catch below records it in
                // lastError and reports it through onError.
                awaitNetwork()
                // Building this log line calls resolveCdnIp, so the CDN address is resolved and
                // cached here, before the request needs it.
                Log.d(TAG, "cdn ip=${resolveCdnIp()} network=${currentNetwork()} for $HOST_NAME")
                // Each path segment is encoded separately so the "/" separators stay literal.
                val url = "$BASE_HTTPS/${enc(ROOT_FOLDER)}/${enc(folderName)}/data.json"
                Log.d(TAG, "fetch files tab=$tabLabel -> $folderName url=$url")
                val text = httpGet(imageHttpClient, url)
                val type = object : TypeToken<List<InspirationFileItem>>() {}.type
                // Gson returns null for an empty body, which becomes an empty list.
                val files = gson.fromJson<List<InspirationFileItem>>(text, type) ?: emptyList()
                Log.d(TAG, "$folderName file count=${files.size}")
                lastError = null
                onMain { onSuccess(folderName, files) }
            } catch (e: Throwable) {
                lastError = "${e.javaClass.simpleName}: ${e.message}"
                Log.e(TAG, "file list fail $folderName $lastError", e)
                onMain { onError(e) }
            }
        }
    }

    // ─── 网络等待 ────────────────────────────────────────────────────────

    /**
     * 当前没有带 INTERNET 能力的网络时注册回调，最多等待 [NETWORK_WAIT_MS]。
     */
    private fun awaitNetwork() {
        // Fast path: no callback is registered when the active network already has internet
        // capability.
        if (hasUsableNetwork()) return
        val manager = connectivityManager() ?: throw IOException("无网络：ConnectivityManager 不可用")
        // One count is enough; later callbacks calling countDown on a zero latch do nothing.
        val latch = CountDownLatch(1)
        val found = AtomicReference<Network?>(null)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                found.set(network); latch.countDown()
            }
            // Covers networks that were already present but only later reported internet
            // capability.
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    found.set(network); latch.countDown()
                }
            }
        }
        try {
            val req = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            manager.registerNetworkCallback(req, callback)
            // A timeout alone is not fatal: the check is repeated, because a network may have
            // become usable without any callback firing.
            if (!latch.await(NETWORK_WAIT_MS, TimeUnit.MILLISECONDS) && !hasUsableNetwork()) {
                throw IOException("无网络：请打开 WiFi/移动数据，并允许本应用联网后重试")
            }
            Log.d(TAG, "network ready found=${found.get()} active=${manager.activeNetwork}")
        } finally {
            // Wrapped in runCatching because unregistering a callback that never got registered
            // throws, for example when registerNetworkCallback itself failed.
            runCatching { manager.unregisterNetworkCallback(callback) }
        }
    }

    private fun hasUsableNetwork(): Boolean {
        val manager = connectivityManager() ?: return false
        val active = manager.activeNetwork ?: return false
        val caps = manager.getNetworkCapabilities(active) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * 当前可用 Network：优先 activeNetwork，否则在 allNetworks 中找第一个带 INTERNET 能力的。
     */
    private fun currentNetwork(): Network? {
        val manager = connectivityManager() ?: return null
        manager.activeNetwork?.let { return it }
        // Checked in the order the system returns them; the first network with internet capability
        // wins.
        for (n in manager.allNetworks) {
            val caps = manager.getNetworkCapabilities(n) ?: continue
            if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return n
        }
        return null
    }

    /**
     * The safe cast yields null instead of throwing if the service is not a ConnectivityManager.
     */
    private fun connectivityManager(): ConnectivityManager? =
        appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    // ─── CDN IP 解析，进程内缓存 ─────────────────────────────────

    /**
     * 解析 CDN 主机的 IPv4 地址供 OkHttp 直连，依次尝试：
     *
     * 1. 系统 DNS via Network（[resolveHost]）
     * 2. alidns DoH
     * 3. cloudflare DoH
     * 4. 固定的 [FALLBACK_IP]
     *
     * 结果缓存在 [cachedIp]。
     */
    @Synchronized
    private fun resolveCdnIp(): String {
        // Because the method is Synchronized, concurrent fetches wait for the first resolution and
        // then all share the cached value.
        cachedIp?.let { return it }

        // 1. 系统 DNS via Network
        runCatching {
            // An IPv6-only result gives null here, so resolution moves on to the DoH step.
            resolveHost(HOST_NAME).firstOrNull { it.address.size == 4 }?.hostAddress
        }.onFailure { Log.w(TAG, "network dns fail: ${it.message}") }
            .getOrNull()
            ?.takeIf { it.isNotBlank() && ipv4Pattern.matcher(it).matches() }
            ?.let { cachedIp = it; Log.d(TAG, "network dns $HOST_NAME -> $it"); return it }

        // 2. Bootstrap DoH · alidns
        runCatching {
            // The JSON response carries the records in an "Answer" array, which parseDnsJsonIp
            // reads.
            parseDnsJsonIp(
                httpGet(
                    bootstrapClient,
                    "https://dns.alidns.com/resolve?name=$HOST_NAME&type=A"
                )
            )
        }.onFailure { Log.w(TAG, "ali doh fail: ${it.message}") }
            .getOrNull()
            ?.let { cachedIp = it; Log.d(TAG, "ali doh $HOST_NAME -> $it"); return it }

        // 3. Bootstrap DoH · cloudflare
        runCatching {
            // Cloudflare returns the JSON form only when this Accept type is requested.
            parseDnsJsonIp(
                httpGet(
                    bootstrapClient,
                    "https://cloudflare-dns.com/dns-query?name=$HOST_NAME&type=A",
                    accept = "application/dns-json"
                )
            )
        }.onFailure { Log.w(TAG, "cloudflare doh fail: ${it.message}") }
            .getOrNull()
            ?.let { cachedIp = it; Log.d(TAG, "cloudflare doh $HOST_NAME -> $it"); return it }

        // 4. 兜底硬编码
        Log.w(TAG, "use fallback ip $FALLBACK_IP")
        // The fallback is cached too, so resolution is not retried later in this process.
        cachedIp = FALLBACK_IP
        return FALLBACK_IP
    }

    private fun ipv4(ip: String): InetAddress {
        val parts = ip.split('.')
        require(parts.size == 4) { "bad ipv4 $ip" }
        val bytes = ByteArray(4) { parts[it].toInt().toByte() }
        // getByAddress does no lookup; the ip string is kept as the address's host name.
        return InetAddress.getByAddress(ip, bytes)
    }

    /**
     * Returns the first type-1 (A record) answer whose data is a dotted quad and skips others such
     * as type-5 CNAME entries. Any parse error or a missing "Answer" array yields null, so the
     * caller tries the next resolver.
     */
    private fun parseDnsJsonIp(json: String): String? {
        return runCatching {
            val root = JsonParser.parseString(json).asJsonObject
            val answers = root.getAsJsonArray("Answer") ?: return@runCatching null
            for (i in 0 until answers.size()) {
                val answer = answers[i].asJsonObject
                if (answer["type"]?.asInt == 1) {
                    val data = answer["data"]?.asString?.trim()?.trimEnd('.') ?: continue
                    if (data.isNotBlank() && ipv4Pattern.matcher(data).matches()) return@runCatching data
                }
            }
            null
        }.getOrNull()
    }

    private fun enc(s: String): String =
        URLEncoder.encode(s, Charsets.UTF_8.name()).replace("+", "%20")

    private fun httpGet(
        client: OkHttpClient,
        url: String,
        accept: String = "*/*"
    ): String {
        // Sends a fixed mobile-browser User-Agent on every request.
        val req = Request.Builder()
            .url(url)
            .header(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36"
            )
            .header("Accept", accept)
            .get()
            .build()
        // use closes the response. The body is read before the status check so the error message
        // can include its first 180 characters.
        client.newCall(req).execute().use { resp ->
            val body = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) {
                throw IOException("HTTP ${resp.code} body=${body.take(180)}")
            }
            return body
        }
    }

    private inline fun onMain(crossinline block: () -> Unit) {
        // Runs inline when already on the main looper; otherwise posts to the main handler, so
        // callbacks always run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) block()
        else mainHandler.post { block() }
    }
}
