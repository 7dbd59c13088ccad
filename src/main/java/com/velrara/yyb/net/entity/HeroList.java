package com.velrara.yyb.net.entity;

/**
 * 英雄列表接口的返回：HeroListActivity 只读其中的 code。
 */
public class HeroList extends ReponseBase {
}
