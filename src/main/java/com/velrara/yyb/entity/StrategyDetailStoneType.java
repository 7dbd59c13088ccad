/*
 * An empty class that declares no fields or methods.
 */
package com.velrara.yyb.entity;

public class StrategyDetailStoneType {
}
