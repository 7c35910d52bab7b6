package com.example.culturals;

/**
 * 全局常量
 */
public class MyConstants {
    // 服务器文件的根地址，服务器返回的图片、音频路径都拼在它后面
    public static String HOST = "http://203.0.113.10/";
    // 接口地址，为 null 时 UserServer 使用它自己的默认地址
    public static String API_HOST = null;
    // 登录成功之前一直为 true
    public static boolean IS_FIRST_LOGIN = true;
}
