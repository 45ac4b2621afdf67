/*
 * Compares in two steps: first whether each item falls in the '#' section as SortAdapter.sectionOf
 * decides, then the sort letters themselves, with null read as empty.
 */
package com.prirarix.car.lizi.view.sort;

import java.util.Comparator;

/**
 * Orders CarChildItems by their sort letters, ignoring case, with the "#" group (anything not
 * starting with a letter A-Z) last.
 */
public class PinyinComparator implements Comparator<CarChildItem> {

    public int compare(CarChildItem o1, CarChildItem o2) {
        boolean other1 = SortAdapter.sectionOf(o1) == '#';
        boolean other2 = SortAdapter.sectionOf(o2) == '#';
        // For "an" against "9hao", only the second is in '#', so "an" sorts first whatever the
        // text; two '#' items fall through to the text comparison.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        String s1 = o1.getSortLetters() == null ? "" : o1.getSortLetters();
        String s2 = o2.getSortLetters() == null ? "" : o2.getSortLetters();
        return s1.compareToIgnoreCase(s2);
    }
}
