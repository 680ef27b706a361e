package com.zennora.robot.permission;

/** Xiaomi (MIUI) devices: uses the standard settings screens of BaseFWPManager. */
public class MiuiFWPManager extends BaseFWPManager {
}
