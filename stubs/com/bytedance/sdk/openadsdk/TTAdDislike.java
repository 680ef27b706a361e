/*
 * Stand-in for the ad SDK (not served here): the types and members this app calls. Every load
 * answers "no fill"; written for this project, not the original.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
