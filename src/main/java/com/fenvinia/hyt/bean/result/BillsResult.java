package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：获取房屋账单列表bean（tranCode 2401）
 */
public class BillsResult {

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
        private List<FeesBean> fees;

        public List<FeesBean> getFees() {
            return fees;
        }

        public void setFees(List<FeesBean> fees) {
            this.fees = fees;
        }

        public static class FeesBean {
            private String date;
            private String cost;
            private List<DetailsBean> details;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }

            public static class DetailsBean {
                private String finProName;
                private String totalDefaultValue;
                private String consumeName;
                private String consumeValue;
                private String priceName;
                private String priceValue;
                private String finePrice;
                private int delegate;

                public String getFinProName() {
                    return finProName;
                }

                public void setFinProName(String finProName) {
                    this.finProName = finProName;
                }

                public String getTotalDefaultValue() {
                    return totalDefaultValue;
                }

                public void setTotalDefaultValue(String totalDefaultValue) {
                    this.totalDefaultValue = totalDefaultValue;
                }

                public String getConsumeName() {
                    return consumeName;
                }

                public void setConsumeName(String consumeName) {
                    this.consumeName = consumeName;
                }

                public String getConsumeValue() {
                    return consumeValue;
                }

                public void setConsumeValue(String consumeValue) {
                    this.consumeValue = consumeValue;
                }

                public String getPriceName() {
                    return priceName;
                }

                public void setPriceName(String priceName) {
                    this.priceName = priceName;
                }

                public String getPriceValue() {
                    return priceValue;
                }

                public void setPriceValue(String priceValue) {
                    this.priceValue = priceValue;
                }

                public String getFinePrice() {
                    return finePrice;
                }

                public void setFinePrice(String finePrice) {
                    this.finePrice = finePrice;
                }

                public int getDelegate() {
                    return delegate;
                }

                public void setDelegate(int delegate) {
                    this.delegate = delegate;
                }
            }
        }
    }
}
