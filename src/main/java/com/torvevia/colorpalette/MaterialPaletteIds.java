/*
 * Exposes the R.array resource ids of the md_ arrays as named int constants, one per array, each
 * equal to the R.array field of the same name.
 */
package com.torvevia.colorpalette;

/**
 * The 20 fields are kept in alphabetical order. Each value is a resource id, not a color, so the
 * array contents must be loaded through Resources, for example with getIntArray or
 * obtainTypedArray.
 */
public final class MaterialPaletteIds {
    public static final int md_ambers = R.array.md_ambers;
    public static final int md_blue_greys = R.array.md_blue_greys;

    public static final int md_blues = R.array.md_blues;
    public static final int md_browns = R.array.md_browns;

    public static final int md_cyans = R.array.md_cyans;
    public static final int md_deep_oranges = R.array.md_deep_oranges;
    public static final int md_deep_purples = R.array.md_deep_purples;
    public static final int md_greens = R.array.md_greens;
    public static final int md_greys = R.array.md_greys;
    public static final int md_indigos = R.array.md_indigos;
    public static final int md_light_blues = R.array.md_light_blues;
    public static final int md_light_greens = R.array.md_light_greens;
    public static final int md_limes = R.array.md_limes;
    public static final int md_oranges = R.array.md_oranges;
    public static final int md_pinks = R.array.md_pinks;
    public static final int md_primary_colors = R.array.md_primary_colors;
    public static final int md_purples = R.array.md_purples;
    public static final int md_reds = R.array.md_reds;
    public static final int md_teals = R.array.md_teals;
    public static final int md_yellows = R.array.md_yellows;
}
