/*
 * Builds the request body that saves a visit record and asks for its QR code. Unlike the other
 * request beans, every value here is a String, including the envelope's tranCode and isEncryption,
 * so callers pass text such as "10001" and "0". The nested BizContentBean holds the property and
 * customer ids, the visitor's name, reason, time and phone, the driver flag, the car details and
 * the doors value. It is filled either through the ten-argument constructor or the setters, then
 * attached with setBizContent.
 */
package com.fenvinia.hyt.bean.upload;

/**
 * 描述：    保存出入信息及生成二维码请求体
 * "request": {
 * "isEncryption": "0",
 * "tranCode": "10001",
 * "bizContent": {
 * "customerId": "34",
 * "visitorName": "达到",
 * "visitorReason": "访问",
 * "visitorcarNumber": "",
 * "visitorCarColour": "",
 * "visitorTime": "2018-09-28 11:43:00",
 * "isDriver": "1",
 * "doors": "1"
 * }
 * }
 */

public class CreateIdRequest {

    /**
     * isEncryption : 0
     * tranCode : 10001
     * bizContent : {"doors":"1","isDriver":1,"visitorReason":"测试","carNumber":"","carColor":"green","customerId":"8","visitorName":"测试","visitorTime":"2018-10-18 19:59:59","propertyId":"16"}
     */

    private BizContentBean bizContent;
    /**
     * String-typed, so the caller must supply the text form. Left unset, it stays null instead of
     * 0.
     */
    private String isEncryption;
    private String tranCode;

    public String getTranCode() {
        return tranCode;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }

    public String getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(String isEncryption) {
        this.isEncryption = isEncryption;
    }

    public BizContentBean getBizContent() {
        return bizContent;
    }

    public void setBizContent(BizContentBean bizContent) {
        this.bizContent = bizContent;
    }

    /**
     * All ten fields are Strings and none is validated here, so format and presence are up to the
     * caller.
     */
    public static class BizContentBean {
        /**
         * doors : 1
         * isDriver : 1
         * visitorReason : 测试
         * carNumber : ""
         * carColor : green
         * customerId : 8
         * visitorName : 测试
         * visitorTime : 2018-10-18 19:59:59
         * propertyId : 16
         */

        private String propertyId;
        private String customerId;
        private String visitorName;
        private String visitorReason;
        /**
         * Sent as text in the year-month-day hour:minute:second form the samples use. No parsing
         * or checking happens in this class.
         */
        private String visitorTime;
        /**
         * A string flag such as "1", not a boolean.
         */
        private String isDriver;
        /**
         * The sample sends an empty string here when there is no car number.
         */
        private String carNumber;
        private String carColor;
        private String doors;
        /**
         * Not in the sample JSON, but it is sent alongside the other fields when set.
         */
        private String visitorPhone;

        public BizContentBean() {
        }

        /**
         * Ten String parameters in a fixed order: propertyId, customerId, visitorName,
         * visitorReason, visitorTime, isDriver, carNumber, carColor, doors, phone. Because every
         * type is the same, a misordered call still compiles and fills the wrong fields.
         */
        public BizContentBean(String propertyId, String customerId, String visitorName, String visitorReason, String visitorTime, String isDriver, String carNumber, String carColor, String doors, String phone) {
            this.propertyId = propertyId;
            this.customerId = customerId;
            this.visitorName = visitorName;
            this.visitorReason = visitorReason;
            this.visitorTime = visitorTime;
            this.isDriver = isDriver;
            this.carNumber = carNumber;
            this.carColor = carColor;
            this.doors = doors;
            // The last parameter is named phone but is stored in visitorPhone.
            this.visitorPhone = phone;
        }

        public String getVisitorPhone() {
            return visitorPhone;
        }

        public void setVisitorPhone(String visitorPhone) {
            this.visitorPhone = visitorPhone;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getVisitorReason() {
            return visitorReason;
        }

        public void setVisitorReason(String visitorReason) {
            this.visitorReason = visitorReason;
        }

        public String getVisitorTime() {
            return visitorTime;
        }

        public void setVisitorTime(String visitorTime) {
            this.visitorTime = visitorTime;
        }

        public String getIsDriver() {
            return isDriver;
        }

        public void setIsDriver(String isDriver) {
            this.isDriver = isDriver;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public String getDoors() {
            return doors;
        }

        public void setDoors(String doors) {
            this.doors = doors;
        }
    }
}
