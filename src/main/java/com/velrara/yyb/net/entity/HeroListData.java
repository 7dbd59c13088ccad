/*
 * Holds one hero list response: the filter option lists for type, position and sort, each made of
 * StoneAttr items, plus the heroes themselves. Getters and setters pass the list references
 * straight through without copying, so callers share the same lists.
 */
package com.velrara.yyb.net.entity;

import com.velrara.yyb.entity.StoneAttr;

import java.util.List;

public class HeroListData {
    private List<StoneAttr> type;
    private List<StoneAttr> pos;
    private List<StoneAttr> sort;
    private List<HeroListEntity> heroList;

    public List<StoneAttr> getType() {
        return type;
    }

    public void setType(List<StoneAttr> type) {
        this.type = type;
    }

    public List<StoneAttr> getPos() {
        return pos;
    }

    public void setPos(List<StoneAttr> pos) {
        this.pos = pos;
    }

    public List<StoneAttr> getSort() {
        return sort;
    }

    public void setSort(List<StoneAttr> sort) {
        this.sort = sort;
    }

    public List<HeroListEntity> getHeroList() {
        return heroList;
    }

    public void setHeroList(List<HeroListEntity> heroList) {
        this.heroList = heroList;
    }
}
