/*
 * Declares the three operations a ROM-specific manager exposes, each taking an Android Context.
 */
package com.zennora.robot.permission;

import android.content.Context;

public interface IFWPManager {
  void  goSettingDetail(Context context);
   boolean checkPermssion(Context context) ;
   void  applyFWP(Context context);
}
