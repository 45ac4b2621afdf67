/*
 * Plain stand-in for the Baidu location SDK's BDLocationListener, written for this project.
 * LocationClient reports each result through onReceiveLocation(BDLocation).
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
