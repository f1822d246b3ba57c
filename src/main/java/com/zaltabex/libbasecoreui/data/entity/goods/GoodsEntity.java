/*
 * One product of the goods list, read-only through its getters; this class has no setters.
 */
package com.zaltabex.libbasecoreui.data.entity.goods;

/**
 * One VIP product of the backend's goods list.
 */
public class GoodsEntity {
    private int goods_id;
    private String goods_name;
    /**
     * Prices are kept as strings, and nothing here parses them.
     */
    private String goods_price;
    private String original_price;
    private String renew_price;
    private String goods_desc;
    private String goods_badge;
    private int vip_type;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getRenew_price() {
        return renew_price;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_badge() {
        return goods_badge;
    }

    public int getVip_type() {
        return vip_type;
    }
}
