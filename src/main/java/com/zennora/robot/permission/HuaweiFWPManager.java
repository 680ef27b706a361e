package com.zennora.robot.permission;

/** Huawei and Honor devices: uses the standard settings screens of BaseFWPManager. */
public class HuaweiFWPManager extends BaseFWPManager {
}
