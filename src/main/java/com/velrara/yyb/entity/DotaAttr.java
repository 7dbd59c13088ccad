package com.velrara.yyb.entity;

/**
 * 英雄出装中的一组装备（start、core、attr、def），字段同 StrategyStoneEntity：data。
 */
public class DotaAttr extends StrategyStoneEntity {
}
