/*
 * Holds one strategy record: four DotaAttr groups named attr, core, start and def, plus two
 * StrategyStone lists, badlist and bestlist. Every member is a plain getter or setter with no
 * checks, so any field not set stays null.
 */
package com.velrara.yyb.entity;

import java.util.List;

public class Dota {
    /**
     * Lists are stored and returned as passed, so the caller and this object share the same list.
     */
    private List<StrategyStone> badlist;
    private DotaAttr attr;
    private DotaAttr core;
    private DotaAttr start;
    private DotaAttr def;
    private       List<StrategyStone> bestlist;


    public DotaAttr getAttr() {
        return attr;
    }

    public void setAttr(DotaAttr attr) {
        this.attr = attr;
    }

    public DotaAttr getCore() {
        return core;
    }

    public void setCore(DotaAttr core) {
        this.core = core;
    }

    public DotaAttr getStart() {
        return start;
    }

    public void setStart(DotaAttr start) {
        this.start = start;
    }

    public DotaAttr getDef() {
        return def;
    }

    public void setDef(DotaAttr def) {
        this.def = def;
    }

    public List<StrategyStone> getBestlist() {
        return bestlist;
    }

    public void setBestlist(List<StrategyStone> bestlist) {
        this.bestlist = bestlist;
    }

    public List<StrategyStone> getBadlist() {
        return badlist;
    }

    public void setBadlist(List<StrategyStone> badlist) {
        this.badlist = badlist;
    }
}
