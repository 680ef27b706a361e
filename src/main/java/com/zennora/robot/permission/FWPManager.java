/*
 * Chooses a ROM-specific manager by asking RomUtils about the device, one vendor at a time, and
 * returning a fresh instance for the first match.
 */
package com.zennora.robot.permission;

import android.content.Context;

public class FWPManager {
    /**
     * Order decides ties: a device passing several checks gets the earliest, so one passing both
     * the Huawei and MIUI checks gets HuaweiFWPManager.
     */
    public static BaseFWPManager getRom(){
        if (RomUtils.checkIsHuaweiRom()) {
            return new HuaweiFWPManager();
        }
        if (RomUtils.checkIsOppoRom()) {
            return new OppoFWPManager();
        }
        if (RomUtils.checkIsVivoRom()) {
            return new VivoFWPManager();
        }
        if (RomUtils.checkIsMiuiRom()) {
            return new MiuiFWPManager();
        }
        if (RomUtils.checkIsMeizuRom()) {
            return new MeizuFWPManager();
        }
        if (RomUtils.checkIs360Rom()) {
            return new A360FWPManager();
        }
    // Unknown ROM: fall back to the default behaviour
    return new BaseFWPManager() {
        // Every override only calls super, so unmatched ROMs get BaseFWPManager's own behaviour
        // unchanged.
        @Override
        public void goSettingDetail(Context context) {
            super.goSettingDetail(context);
        }

        @Override
        public boolean checkPermssion(Context context) {
            return super.checkPermssion(context);
        }

        @Override
        public void applyFWP(Context context) {
            super.applyFWP(context);
        }
    };
    }
}
