package com.velrara.yyb.entity;

/**
 * 攻略详情中一个等级的圣石，字段同 StrategyStoneEntity：data。
 */
public class StrategyDetailStone extends StrategyStoneEntity {
}
