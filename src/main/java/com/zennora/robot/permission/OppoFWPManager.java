package com.zennora.robot.permission;

/** OPPO devices: uses the standard settings screens of BaseFWPManager. */
public class OppoFWPManager extends BaseFWPManager {
}
