/*
 * Plain stand-in for the Baidu location SDK's listener `d`, written for this project.
 * LocationClient reports each result through a(BDLocation).
 */
package com.baidu.location;

public interface d {

	void a(BDLocation location);

	void b(BDLocation location);
}
