package com.velrara.yyb.entity;

/**
 * 攻略出装说明（equInfo）列表中的一项，字段同 StrategyDota：id、name、pic。
 */
public class StrategySkill extends StrategyDota {
}
