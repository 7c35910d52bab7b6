package com.example.culturals.bean;

/**
 * 注册 Login/register
 */
public class RegisterBean {

    /**
     * returnCode : 0
     * returnMsg : 成功
     * data : {"uid":"1","isInfo":false}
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
        private String uid;      // 用户id
        private boolean isInfo;  // 是否已完善资料

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public boolean isIsInfo() {
            return isInfo;
        }

        public void setIsInfo(boolean isInfo) {
            this.isInfo = isInfo;
        }
    }
}
