package com.daltetia.pettime.wheelview;

/**
 * Wheel adapter interface
 * 滚轮的适配器
 */
public interface WheelAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     * 获取wheel中Item的个数
     */
    int getItemsCount();

    /**
     * Get a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text
     * 根据下标获取wheelitem里面的内容。
     */
    String getItem(int index);

    /**
     * Gets maximum item length.
     *
     * @return the maximum item length
     * 获取wheelItem最大的长度。
     */
    int getMaximumLength();
}
