/*
 * Carries a captcha's code, an imgkey and the image as base64 text, each a string with a plain
 * getter and setter.
 */
package com.telrotia.a452wan.entry;

/**
 * description: 验证码
 */
public class Captcha {

    private String code;    //验证码
    private String imgkey;
    private String base64img;   //验证码图片base64数据


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImgkey() {
        return imgkey;
    }

    public void setImgkey(String imgkey) {
        this.imgkey = imgkey;
    }

    public String getBase64img() {
        return base64img;
    }

    /**
     * Stores the reference as given; no decoding of the base64 text happens here.
     */
    public void setBase64img(String base64img) {
        this.base64img = base64img;
    }
}
