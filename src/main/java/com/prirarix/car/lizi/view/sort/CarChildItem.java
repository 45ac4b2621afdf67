/*
 * A plain data holder filled through setters; every field stays null until set. getCarChildType
 * returns the same value as getName, and getIndex is the only getter for code.
 */
package com.prirarix.car.lizi.view.sort;

/**
 * One car model of the A-Z list: its name, its sort letters (pinyin) and its code.
 */
public class CarChildItem {

    private String name;

    /**
     * Read by PinyinComparator and SortAdapter.sectionOf, where null counts as the '#' group.
     */
    private String sortLetters;

    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The model name handed back as the picked car type.
     */
    public String getCarChildType() {
        return name;
    }

    /**
     * The model code handed back with it.
     */
    public String getIndex() {
        return code;
    }
}
