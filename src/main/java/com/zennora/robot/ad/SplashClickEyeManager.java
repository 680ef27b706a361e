/*
 * Declares a class with no fields or methods.
 */
package com.zennora.robot.ad;

public class SplashClickEyeManager {
}
