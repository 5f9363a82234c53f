/*
 * Stand-in for the QuickSDK channel SDK, which cannot be had here: an order, kept as the
 * values the game gave.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public String getCpOrderID() {
        return (String) values.get("cpOrderID");
    }

    public void setCpOrderID(String cpOrderID) {
        values.put("cpOrderID", cpOrderID);
    }

    public void setGoodsName(String goodsName) {
        values.put("goodsName", goodsName);
    }

    public void setGoodsID(String goodsID) {
        values.put("goodsID", goodsID);
    }

    public void setGoodsDesc(String goodsDesc) {
        values.put("goodsDesc", goodsDesc);
    }

    public void setCount(int count) {
        values.put("count", count);
    }

    public void setAmount(double amount) {
        values.put("amount", amount);
    }

    public void setExtrasParams(String extrasParams) {
        values.put("extrasParams", extrasParams);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
