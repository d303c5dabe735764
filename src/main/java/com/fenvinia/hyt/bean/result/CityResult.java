package com.fenvinia.hyt.bean.result;

import java.util.List;

/**
 * 描述：获取省市及其项目列表bean（tranCode 2001）
 */
public class CityResult {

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
        private List<ProvincesBean> provinces;

        public List<ProvincesBean> getProvinces() {
            return provinces;
        }

        public void setProvinces(List<ProvincesBean> provinces) {
            this.provinces = provinces;
        }

        public static class ProvincesBean {
            private String provName;
            private List<CitysBean> citys;

            public String getProvName() {
                return provName;
            }

            public void setProvName(String provName) {
                this.provName = provName;
            }

            public List<CitysBean> getCitys() {
                return citys;
            }

            public void setCitys(List<CitysBean> citys) {
                this.citys = citys;
            }

            public static class CitysBean {
                private String cityName;
                private List<ProjectsBean> projects;

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public List<ProjectsBean> getProjects() {
                    return projects;
                }

                public void setProjects(List<ProjectsBean> projects) {
                    this.projects = projects;
                }

                public static class ProjectsBean {
                    private String projName;
                    private long projId;
                    private int grade;

                    public String getProjName() {
                        return projName;
                    }

                    public void setProjName(String projName) {
                        this.projName = projName;
                    }

                    public long getProjId() {
                        return projId;
                    }

                    public void setProjId(long projId) {
                        this.projId = projId;
                    }

                    public int getGrade() {
                        return grade;
                    }

                    public void setGrade(int grade) {
                        this.grade = grade;
                    }
                }
            }
        }
    }
}
