/*
 * Holds a report submission: two int codes, tranCode and isEncryption, wrap a nested
 * BizContentBean. The bean carries a chain of long location ids (groupId, areaId, projectId,
 * buildingId, periodsId, propertyId, seatId), the customer's id, name and phone, the report
 * content, appointment details, images, a channel id and two int type codes. It is filled either
 * through one eighteen-argument constructor or field by field with setters, then attached via
 * setBizContent. No method parses, validates or relates the values, so text fields keep exactly
 * what the caller supplied.
 */
package com.fenvinia.hyt.bean.upload;

public class SubmitReportRequest {

    /**
     * Null until setBizContent runs, since the outer class has no constructor that sets it.
     */
    private BizContentBean bizContent;
    private int isEncryption;
    private int tranCode;

    public int getTranCode() {
        return tranCode;
    }

    public void setTranCode(int tranCode) {
        this.tranCode = tranCode;
    }

    public int getIsEncryption() {
        return isEncryption;
    }

    public void setIsEncryption(int isEncryption) {
        this.isEncryption = isEncryption;
    }

    public BizContentBean getBizContent() {
        return bizContent;
    }

    public void setBizContent(BizContentBean bizContent) {
        this.bizContent = bizContent;
    }

    public static class BizContentBean {

        /**
         * Seven long id fields follow in a row; any left unset stays 0, which cannot be told apart
         * from an explicit 0.
         */
        private long groupId;
        private long areaId;
        private long projectId;
        private long buildingId;
        private long periodsId;
        private long propertyId;
        private long seatId;
        /**
         * propertyName sits beside propertyId, and neither setter keeps the two consistent with
         * each other.
         */
        private String propertyName;
        private long customerId;
        private String customerName;
        /**
         * customerPhone is a free-form String whose format is not checked.
         */
        private String customerPhone;
        private String content;
        /**
         * Kept as a String rather than a date type, so its format is whatever the caller writes;
         * nothing here parses it.
         */
        private String appointmentTime;
        private String appointmentServer;
        /**
         * A single String, so several images have to be combined into one value by the caller
         * before it is stored.
         */
        private String imgs;
        private String channelId;
        /**
         * terminalType and type are both int and sit next to each other at the end of the
         * constructor, so they can be swapped without a compile error.
         */
        private int terminalType;
        private int type;

        /**
         * Leaves the ids and int codes at 0 and each String field null, ready to be filled through
         * setters.
         */
        public BizContentBean() {
        }

        /**
         * Arguments are stored in declaration order. The first seven are all long, then comes a
         * String, then customerId as another long, so a misplaced id still compiles and lands in
         * the wrong field.
         */
        public BizContentBean(long groupId, long areaId, long projectId, long buildingId,
                              long periodsId, long propertyId, long seatId, String propertyName,
                              long customerId, String customerName, String customerPhone,
                              String content, String appointmentTime, String appointmentServer,
                              String imgs, String channelId, int terminalType, int type) {
            this.groupId = groupId;
            this.areaId = areaId;
            this.projectId = projectId;
            this.buildingId = buildingId;
            this.periodsId = periodsId;
            this.propertyId = propertyId;
            this.seatId = seatId;
            this.propertyName = propertyName;
            this.customerId = customerId;
            this.customerName = customerName;
            this.customerPhone = customerPhone;
            this.content = content;
            this.appointmentTime = appointmentTime;
            this.appointmentServer = appointmentServer;
            this.imgs = imgs;
            this.channelId = channelId;
            this.terminalType = terminalType;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public long getAreaId() {
            return areaId;
        }

        public void setAreaId(long areaId) {
            this.areaId = areaId;
        }

        public long getProjectId() {
            return projectId;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public long getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(long buildingId) {
            this.buildingId = buildingId;
        }

        public long getPeriodsId() {
            return periodsId;
        }

        public void setPeriodsId(long periodsId) {
            this.periodsId = periodsId;
        }

        public long getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(long propertyId) {
            this.propertyId = propertyId;
        }

        public long getSeatId() {
            return seatId;
        }

        public void setSeatId(long seatId) {
            this.seatId = seatId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getAppointmentServer() {
            return appointmentServer;
        }

        public void setAppointmentServer(String appointmentServer) {
            this.appointmentServer = appointmentServer;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(int terminalType) {
            this.terminalType = terminalType;
        }

    }
}
