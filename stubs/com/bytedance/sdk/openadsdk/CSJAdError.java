/*
 * Stand-in for the ad SDK (not served here): the types and members this app calls. Every load
 * answers "no fill"; written for this project, not the original.
 */
package com.bytedance.sdk.openadsdk;

/**
 * A failed splash load; the app reads nothing from it.
 */
public class CSJAdError {
}
