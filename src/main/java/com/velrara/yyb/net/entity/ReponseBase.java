package com.velrara.yyb.net.entity;

public class ReponseBase {
    private int code;
    private String info;
}
