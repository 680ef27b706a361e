/*
 * Declares an interface with no methods.
 */
package com.zennora.robot.ad;

public interface NativeListener {
}
