/* Stand-in for the ad SDK's callback, which is outside code: what an ad reports back. */
package com.fmsd.mobile;

public interface ADStateCallback {
	void show();

	void ready();

	void fail();

	void close();
}
