/*
 * Reads a JSON asset keyed by hex color, where each value is an object of per-brand bead codes.
 * loadFullPalette turns the keys into palette colors and rereads the asset on every call.
 * getKeyByHex parses the asset once into a cached map from normalized hex to brand codes and
 * answers later calls from that cache. Both paths skip keys whose value is not a JSON object.
 */
package com.obtevik.module_pindou.bead.util

import android.content.Context
import com.obtevik.module_pindou.bead.data.PaletteColor
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

/**
 * 调色板与品牌映射加载器。
 */
object PaletteLoader {

    // 品牌键顺序（JSON 中每个色号对应多个品牌编码）
    val BRAND_KEYS: List<String> = listOf("MARD", "COCO", "漫漫", "盼盼", "咪小窝")

    private const val ASSET_PATH = "bead/color_system_mapping.json"
    private const val MARD = "MARD"

    /**
     * Null until the first getKeyByHex call fills it; nothing clears it, so the asset is parsed
     * for this lookup only once per process.
     */
    private var hexToBrandKeys: Map<String, Map<String, String>>? = null

    /**
     * Only keys that parse as six-digit hex and map to an object become colors, and each color
     * uses its hex string as both key and hex.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun loadFullPalette(context: Context): List<PaletteColor> {
        val json = JSONObject(context.assets.open(ASSET_PATH).use { it.readBytes() }.toString(Charsets.UTF_8))
        val result = ArrayList<PaletteColor>()
        val keys = json.keys()

        while (keys.hasNext()) {
            val hex = keys.next()
            val rgb = ColorUtils.hexToRgb(hex) ?: continue
            json.optJSONObject(hex) ?: continue
            result.add(
                PaletteColor(
                    key = hex,
                    hex = hex,
                    rgb = rgb
                )
            )
        }
        return result
    }

    /**
     * Prefers white (matched case-insensitively as '#FFFFFF'), then the first entry, and throws
     * IllegalStateException on an empty palette.
     */
    @JvmStatic
    fun getFallbackColor(palette: List<PaletteColor>): PaletteColor {
        return palette.firstOrNull { it.hex.equals("#FFFFFF", ignoreCase = true) }
            ?: palette.firstOrNull()
            ?: throw IllegalStateException("调色板为空")
    }

    /**
     * Resolves a hex color to a brand code. Colors missing from the asset come back unchanged as
     * given, and a brand outside BRAND_KEYS falls back to the default brand code.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun getKeyByHex(context: Context, hex: String, brand: String = MARD): String {
        val map = hexToBrandKeys
            ?: run {
                val json = JSONObject(context.assets.open(ASSET_PATH).use { it.readBytes() }.toString(Charsets.UTF_8))
                val built = buildMap {
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val mappingHex = keys.next()
                        val brandMap = json.optJSONObject(mappingHex) ?: continue
                        // Every brand in BRAND_KEYS gets a value, because a brand missing from the
                        // JSON entry defaults to the raw mapping hex.
                        val values = BRAND_KEYS.associateWith { brandName ->
                            brandMap.optString(brandName, mappingHex)
                        }
                        val normalized = mappingHex.uppercase(Locale.ROOT).let {
                            if (it.startsWith("#")) it else "#$it"
                        }
                        put(normalized, values)
                    }
                }
                hexToBrandKeys = built
                built
            }

        // Normalized the same way as the cache keys, so 'ff8000' and '#FF8000' find the same
        // entry.
        val normalizedHex = hex.uppercase(Locale.ROOT).let { if (it.startsWith("#")) it else "#$it" }
        val brandValues = map[normalizedHex] ?: return hex
        val selectedKey = brandValues[brand] ?: brandValues[MARD] ?: hex

        // These brands may only have numeric codes; prefer the MARD code then
        if ((brand == "盼盼" || brand == "咪小窝") && selectedKey.matches(Regex("^\\d+$"))) {
            return brandValues[MARD] ?: selectedKey
        }
        return selectedKey
    }
}
