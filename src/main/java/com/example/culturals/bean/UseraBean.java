package com.example.culturals.bean;

/**
 * 用户协议/隐私申明 my/UserAgreement, my/privacyAgreement
 */
public class UseraBean {

    /**
     * returnCode : 0
     * returnMsg : 成功
     * data : {"appData":{"user_agreement":"","privacy_agreement":""}}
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
        private AppDataBean appData;

        public AppDataBean getAppData() {
            return appData;
        }

        public void setAppData(AppDataBean appData) {
            this.appData = appData;
        }

        public static class AppDataBean {
            private String user_agreement;
            private String privacy_agreement;

            public String getUser_agreement() {
                return user_agreement;
            }

            public void setUser_agreement(String user_agreement) {
                this.user_agreement = user_agreement;
            }

            public String getPrivacy_agreement() {
                return privacy_agreement;
            }

            public void setPrivacy_agreement(String privacy_agreement) {
                this.privacy_agreement = privacy_agreement;
            }
        }
    }
}
