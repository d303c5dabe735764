package com.fenvinia.hyt.bean.result;

/**
 * 描述：    提交遇阻报告bean
 */

public class SubmitReportResult {
}
