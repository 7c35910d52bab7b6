package com.example.culturals.bean;

/**
 * 上传图片 Circle/uploadImg
 */
public class ImageBean {

    /**
     * returnCode : 0
     * returnMsg : 成功
     * data : {"img":"uploads/xxx.jpg","img_thumb":"uploads/thumb_xxx.jpg"}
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
        private String img;
        private String img_thumb;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_thumb() {
            return img_thumb;
        }

        public void setImg_thumb(String img_thumb) {
            this.img_thumb = img_thumb;
        }
    }
}
