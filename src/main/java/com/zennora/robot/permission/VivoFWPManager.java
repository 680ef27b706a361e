package com.zennora.robot.permission;

/** vivo devices: uses the standard settings screens of BaseFWPManager. */
public class VivoFWPManager extends BaseFWPManager {
}
