/*
 * Maps one response shape used for both the user agreement and the privacy statement. data.appData
 * holds both text fields, and either field is null when the response omits it, so check before
 * displaying.
 */
package com.example.culturals.bean;

/**
 * 用户协议 my/UserAgreement、隐私申明 my/privacyAgreement
 * data : {"appData":{"user_agreement":"","privacy_agreement":""}}
 */
public class UseraBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AppDataBean appData;

        public AppDataBean getAppData() {
            return appData;
        }

        public static class AppDataBean {
            private String user_agreement;
            private String privacy_agreement;

            public String getUser_agreement() {
                return user_agreement;
            }

            public String getPrivacy_agreement() {
                return privacy_agreement;
            }
        }
    }
}
