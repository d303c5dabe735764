/*
 * Holds one answer listing visitor passes: the five envelope fields wrap BizContentBean, whose
 * visitors list holds one VisitorsBean per pass. Each pass carries nine strings and one int flag,
 * all plain get/set pairs with no parsing, so times, phone numbers and doors arrive exactly as
 * they were set.
 */
package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：获取访客通行证列表bean（tranCode 9009）
 */
public class VisitorsResult {

    /**
     * Null until set; the int envelope fields read 0 in that case.
     */
    private BizContentBean bizContent;
    private int isEncryption;
    private String msg;
    private int msgCode;
    private int tranCode;

    public BizContentBean getBizContent() {
        return bizContent;
    }

    public void setBizContent(BizContentBean bizContent) {
        this.bizContent = bizContent;
    }

    public int getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(int isEncryption) {
        this.isEncryption = isEncryption;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getTranCode() {
        return tranCode;
    }

    public void setTranCode(int tranCode) {
        this.tranCode = tranCode;
    }

    public static class BizContentBean {
        /**
         * Null until set, and possibly empty. The setter stores the given list itself, so outside
         * changes to it show through here.
         */
        private List<VisitorsBean> visitors;

        public List<VisitorsBean> getVisitors() {
            return visitors;
        }

        public void setVisitors(List<VisitorsBean> visitors) {
            this.visitors = visitors;
        }

        public static class VisitorsBean {
            /**
             * visitorTime is a String, so sorting or comparing passes by time needs parsing in the
             * caller first.
             */
            private String visitorTime;
            private String visitorName;
            private String visitorReason;
            private String roomName;
            /**
             * isDriver is an int, not a boolean; when unset it reads 0, the same as a sent 0.
             */
            private int isDriver;
            /**
             * carNumber and carColor stay null when never set, and nothing here ties them to
             * isDriver.
             */
            private String carNumber;
            private String carColor;
            /**
             * doors is a single String, not a list, so any split into separate doors happens
             * elsewhere.
             */
            private String doors;
            /**
             * visitorSeries is held as received; the class gives it no meaning.
             */
            private String visitorSeries;
            /**
             * visitorPhone is a String, so leading zeros and a plus sign are kept.
             */
            private String visitorPhone;

            public String getVisitorTime() {
                return visitorTime;
            }

            public void setVisitorTime(String visitorTime) {
                this.visitorTime = visitorTime;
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

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public int getIsDriver() {
                return isDriver;
            }

            public void setIsDriver(int isDriver) {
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

            public String getVisitorSeries() {
                return visitorSeries;
            }

            public void setVisitorSeries(String visitorSeries) {
                this.visitorSeries = visitorSeries;
            }

            public String getVisitorPhone() {
                return visitorPhone;
            }

            public void setVisitorPhone(String visitorPhone) {
                this.visitorPhone = visitorPhone;
            }
        }
    }
}
