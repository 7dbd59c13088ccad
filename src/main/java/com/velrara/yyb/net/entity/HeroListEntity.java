package com.velrara.yyb.net.entity;

import com.velrara.yyb.entity.HeroAll;

/**
 * HeroListData 中的英雄条目，与 HeroAll 是同一份数据，字段都在 HeroAll 里。
 */
public class HeroListEntity extends HeroAll {
}
