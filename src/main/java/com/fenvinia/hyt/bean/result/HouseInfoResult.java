package com.fenvinia.hyt.bean.result;

/**
 * 描述：    获取个人的房子列表bean
 */

public class HouseInfoResult {
}
