package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

public class MeirongUser implements Serializable {

    
    /**
     * 0, the int default, is none of the listed codes, so it means unset.
     */
    public int sex;// 性别 1男2女3未知
    public int focusNum;// 关注数
    public int taregetNum;// 被关注数
    public int friendNum;// 朋友数量
    public String id;// 主键id
    public String headImg;// 图像URL
    public String nickName;// 昵称
}
