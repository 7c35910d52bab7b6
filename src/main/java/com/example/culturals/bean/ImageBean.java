/*
 * Maps the image upload response. getData().getImg() and getImg_thumb() give the full image and
 * the thumbnail, each null when absent.
 */
package com.example.culturals.bean;

/**
 * 上传图片 Circle/uploadImg
 * data : {"img":"","img_thumb":""}
 */
public class ImageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String img_thumb;

        public String getImg() {
            return img;
        }

        public String getImg_thumb() {
            return img_thumb;
        }
    }
}
