/*
 * Tells AddressItemClickListener which activity class to name in the intent that returns the
 * address.
 */
package com.prirarix.car.lizi.activity;

public enum SourceType {
    PERSONAL, REGISTER
}
