/*
 * Maps the login response. uid identifies the user as a string, and isIsInfo reports whether the
 * profile is complete, false when absent.
 */
package com.example.culturals.bean;

/**
 * 登录 Login/runlogin
 * data : {"uid":"1","isInfo":false}
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;      // 用户id
        private boolean isInfo;  // 是否已完善资料

        public String getUid() {
            return uid;
        }

        public boolean isIsInfo() {
            return isInfo;
        }
    }
}
