package com.prirarix.car.lizi.activity;

public enum SearchType2 {
    PHONE, USER, GROUP
}
