package com.zennora.robot.permission;

/** Meizu devices: uses the standard settings screens of BaseFWPManager. */
public class MeizuFWPManager extends BaseFWPManager {
}
