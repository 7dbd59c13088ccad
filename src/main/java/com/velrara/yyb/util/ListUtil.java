/*
 * Collects the names of hero types into an array, in list order; a null or empty list gives an
 * empty array, never null.
 */
package com.velrara.yyb.util;

import com.velrara.yyb.entity.HeroType;

import java.util.List;

public class ListUtil {
    public static String[] heroSearch(List<HeroType> heroTypeList){
        String[] heroTypes;
        if(heroTypeList == null || heroTypeList.size()==0){
            heroTypes = new String[0];
        }else{
            heroTypes = new String[heroTypeList.size()];
            for (int i = 0; i < heroTypeList.size(); i++) {
                heroTypes[i] = heroTypeList.get(i).getName();
            }
        }

        return heroTypes;
    }
}
