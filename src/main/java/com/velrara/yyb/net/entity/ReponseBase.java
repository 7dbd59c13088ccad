/*
 * Holds the code and info of a response; both can be read but have no setters.
 */
package com.velrara.yyb.net.entity;

public class ReponseBase {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
