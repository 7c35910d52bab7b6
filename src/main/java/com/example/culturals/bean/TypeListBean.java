package com.example.culturals.bean;

import java.util.List;

/**
 * 标签与身份列表 Login/typeList
 */
public class TypeListBean {

    /**
     * returnCode : 0
     * returnMsg : 成功
     * data : {"labelList":[{"id":1,"labelName":""}],"identityList":[{"identityName":"","subsetAll":[{"id":1,"identityName":""}]}]}
     */

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<LabelListBean> labelList;
        private List<IdentityListBean> identityList;

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        public List<IdentityListBean> getIdentityList() {
            return identityList;
        }

        public void setIdentityList(List<IdentityListBean> identityList) {
            this.identityList = identityList;
        }

        /**
         * 兴趣标签
         */
        public static class LabelListBean {
            private int id;
            private String labelName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }
        }

        /**
         * 身份(家长/本人/机构)及其下属身份
         */
        public static class IdentityListBean {
            private String identityName;
            private List<SubsetAllBean> subsetAll;

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public List<SubsetAllBean> getSubsetAll() {
                return subsetAll;
            }

            public void setSubsetAll(List<SubsetAllBean> subsetAll) {
                this.subsetAll = subsetAll;
            }

            public static class SubsetAllBean {
                private int id;
                private String identityName;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getIdentityName() {
                    return identityName;
                }

                public void setIdentityName(String identityName) {
                    this.identityName = identityName;
                }
            }
        }
    }
}
