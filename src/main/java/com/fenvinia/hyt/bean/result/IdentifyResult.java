package com.fenvinia.hyt.bean.result;

/**
 * 描述：    获取验证码bean
 */

public class IdentifyResult {
}
