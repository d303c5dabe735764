package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：获取房产的门禁列表bean（tranCode 9004），selected、title和childPos只在本机使用
 */
public class GetDoorsResult {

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
        private List<DoorsBean> doors;

        public List<DoorsBean> getDoors() {
            return doors;
        }

        public void setDoors(List<DoorsBean> doors) {
            this.doors = doors;
        }

        public static class DoorsBean {
            private String type;
            private long doorId;
            private String doorName;
            private String ibeaconId;
            private boolean selected;
            private boolean title;
            private int childPos;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getDoorId() {
                return doorId;
            }

            public void setDoorId(long doorId) {
                this.doorId = doorId;
            }

            public String getDoorName() {
                return doorName;
            }

            public void setDoorName(String doorName) {
                this.doorName = doorName;
            }

            public String getIbeaconId() {
                return ibeaconId;
            }

            public void setIbeaconId(String ibeaconId) {
                this.ibeaconId = ibeaconId;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isTitle() {
                return title;
            }

            public void setTitle(boolean title) {
                this.title = title;
            }

            public int getChildPos() {
                return childPos;
            }

            public void setChildPos(int childPos) {
                this.childPos = childPos;
            }
        }
    }
}
