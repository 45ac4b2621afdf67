/*
 * Describes one group shown by GroupListAdapter: name is used as the image URL, title as the
 * caption and count as the number text.
 */
package com.prirarix.car.lizi.linshi;

public class GroupItem {
    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int count;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }
}
