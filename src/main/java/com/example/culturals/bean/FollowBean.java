/*
 * Holds the response of a level detail request, read through data, then checkDetail, then the
 * individual fields. No setters exist, so values arrive only through deserialisation. Any level
 * the response omits stays null.
 */
package com.example.culturals.bean;

import java.util.List;

/**
 * 关卡详情 Circle/circleCheckDetail
 * data : {"checkDetail":{"checkName":"","checkSum":1,"passSum":3,"duration":15000,"checkImg":[""],"checkVoiceContent":"","checkWrittenContent":""}}
 */
public class FollowBean {
    /**
     * Null when the response lacks a data object, so check it before chaining getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CheckDetailBean checkDetail;

        public CheckDetailBean getCheckDetail() {
            return checkDetail;
        }

        public static class CheckDetailBean {
            private String checkName;
            /**
             * Kept as a String although the sample value is numeric, so callers parse it
             * themselves.
             */
            private String checkSum;            // 第几关
            private int passSum;                // 通关需跟读次数
            private long duration;              // 音频时长(毫秒)
            /**
             * May be null or empty, so check the size before index access.
             */
            private List<String> checkImg;      // 图片路径
            private String checkVoiceContent;   // 音频路径
            private String checkWrittenContent; // 文字内容

            public String getCheckName() {
                return checkName;
            }

            public String getCheckSum() {
                return checkSum;
            }

            public int getPassSum() {
                return passSum;
            }

            public long getDuration() {
                return duration;
            }

            public List<String> getCheckImg() {
                return checkImg;
            }

            public String getCheckVoiceContent() {
                return checkVoiceContent;
            }

            public String getCheckWrittenContent() {
                return checkWrittenContent;
            }
        }
    }
}
