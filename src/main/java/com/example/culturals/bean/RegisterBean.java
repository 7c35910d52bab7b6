package com.example.culturals.bean;

/**
 * 注册 Login/register：与登录的 data 相同 {"uid":"1","isInfo":false}
 */
public class RegisterBean extends LoginBean {
}
