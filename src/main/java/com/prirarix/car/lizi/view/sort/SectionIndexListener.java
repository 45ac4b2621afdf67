/*
 * Callback interface with a single method; SideBar calls it once each time the letter under the
 * finger changes.
 */
package com.prirarix.car.lizi.view.sort;

/**
 * Told by SideBar which letter ("A" to "Z", or "#") the finger is on.
 */
public interface SectionIndexListener {

    void onSectionSelected(String section);
}
