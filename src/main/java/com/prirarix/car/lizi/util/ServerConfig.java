/*
 * Holds only one mutable static field; it is null until ConfigManager.init assigns it, and each
 * later assignment affects every URL built afterwards.
 */
package com.prirarix.car.lizi.util;

/**
 * The one address of the backend that every request is built from. ConfigManager.init gives it
 * its default (the app's setting, or the "weiche_url" chosen last); the server switch and the
 * restore of "weiche_url" in MainActivity and LoginActivity overwrite it.
 */
public class ServerConfig {

    public static String baseUrl;
}
