/*
 * A single-method callback that a caller implements to learn of success.
 */
package com.zennora.robot.ad;

public interface IADViewListener {
    /**广告接口数据成功
     */
    void success();
}
