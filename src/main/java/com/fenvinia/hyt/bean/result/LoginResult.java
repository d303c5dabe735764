package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：登录bean（tranCode 2051），返回该手机号的房产
 */
public class LoginResult {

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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private long propertyId;
            private String customerName;
            private long groupId;
            private long customerId;
            private long periodsId;
            private String address;
            private long seatId;
            private long projectId;
            private String type;
            private long areaId;
            private long buildingId;

            public long getPropertyId() {
                return propertyId;
            }

            public void setPropertyId(long propertyId) {
                this.propertyId = propertyId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public long getGroupId() {
                return groupId;
            }

            public void setGroupId(long groupId) {
                this.groupId = groupId;
            }

            public long getCustomerId() {
                return customerId;
            }

            public void setCustomerId(long customerId) {
                this.customerId = customerId;
            }

            public long getPeriodsId() {
                return periodsId;
            }

            public void setPeriodsId(long periodsId) {
                this.periodsId = periodsId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public long getSeatId() {
                return seatId;
            }

            public void setSeatId(long seatId) {
                this.seatId = seatId;
            }

            public long getProjectId() {
                return projectId;
            }

            public void setProjectId(long projectId) {
                this.projectId = projectId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getAreaId() {
                return areaId;
            }

            public void setAreaId(long areaId) {
                this.areaId = areaId;
            }

            public long getBuildingId() {
                return buildingId;
            }

            public void setBuildingId(long buildingId) {
                this.buildingId = buildingId;
            }
        }
    }
}
