/*
 * Builds a random player name by joining one randomly picked entry from a family-name table with
 * one from a given-name table.
 */
package com.selrelio.gdxgame.core.tools;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random player names: a family name followed by a given name.
 */
public final class GetName {

    private static final String[] FAMILY_NAMES = { "赵", "钱", "孙", "李", "周", "吴", "郑", "王", "冯", "陈",
            "林", "张", "刘", "杨", "黄", "徐" };
    private static final String[] GIVEN_NAMES = { "小明", "子轩", "浩然", "雨涵", "欣怡", "梓涵", "宇航", "思远",
            "佳琪", "一鸣", "天佑", "晓峰", "若曦", "俊杰", "美琳", "嘉怡" };

    private GetName() {
    }

    public static String getUserName() {
        // MathUtils.random(n) can return n itself, so passing length - 1 keeps each index in
        // range; with 16 entries per table, 256 names are possible.
        return FAMILY_NAMES[MathUtils.random(FAMILY_NAMES.length - 1)]
                + GIVEN_NAMES[MathUtils.random(GIVEN_NAMES.length - 1)];
    }
}
