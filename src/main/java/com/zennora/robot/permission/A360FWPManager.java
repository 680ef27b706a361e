package com.zennora.robot.permission;

/** 360 (QiKU) devices: uses the standard settings screens of BaseFWPManager. */
public class A360FWPManager extends BaseFWPManager {
}
