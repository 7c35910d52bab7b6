package com.example.culturals.bean;

import java.util.List;

/**
 * 关卡详情 Circle/circleCheckDetail
 */
public class FollowBean {

    /**
     * returnCode : 0
     * returnMsg : 成功
     * data : {"checkDetail":{"checkName":"","checkSum":1,"passSum":3,"duration":15000,"checkImg":[""],"checkVoiceContent":"","checkWrittenContent":""}}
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
        private CheckDetailBean checkDetail;

        public CheckDetailBean getCheckDetail() {
            return checkDetail;
        }

        public void setCheckDetail(CheckDetailBean checkDetail) {
            this.checkDetail = checkDetail;
        }

        public static class CheckDetailBean {
            private String checkName;           // 关卡名称
            private String checkSum;            // 第几关
            private int passSum;                // 通关需要跟读的次数
            private long duration;              // 示范音频时长(毫秒)
            private List<String> checkImg;      // 关卡图片(相对路径)
            private String checkVoiceContent;   // 示范音频(相对路径)
            private String checkWrittenContent; // 文字内容

            public String getCheckName() {
                return checkName;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }

            public String getCheckSum() {
                return checkSum;
            }

            public void setCheckSum(String checkSum) {
                this.checkSum = checkSum;
            }

            public int getPassSum() {
                return passSum;
            }

            public void setPassSum(int passSum) {
                this.passSum = passSum;
            }

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public List<String> getCheckImg() {
                return checkImg;
            }

            public void setCheckImg(List<String> checkImg) {
                this.checkImg = checkImg;
            }

            public String getCheckVoiceContent() {
                return checkVoiceContent;
            }

            public void setCheckVoiceContent(String checkVoiceContent) {
                this.checkVoiceContent = checkVoiceContent;
            }

            public String getCheckWrittenContent() {
                return checkWrittenContent;
            }

            public void setCheckWrittenContent(String checkWrittenContent) {
                this.checkWrittenContent = checkWrittenContent;
            }
        }
    }
}
