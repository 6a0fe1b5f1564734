/*
 * Initializes the ad SDK once per process with an app id and name, and keeps static flags that
 * decide at runtime whether the SDK may read location, phone state and Wi-Fi state. The first init
 * call passes a built config to TTVfSdk.init. It then reads the current foreground state from the
 * lifecycle tracker and registers a callback that keeps isForeground up to date. The custom
 * controller in the config reads isForeground, hasPermission and devImei each time the SDK asks,
 * so changes callers make to those public fields after init still take effect.
 */
package ads.csj.mediation;

import ads.mediation.sdk.core.lifecycle.ActivityStateCallback;
import ads.mediation.sdk.core.lifecycle.AppLifecycleTracker;
import ads.mediation.sdk.core.service.ServiceLocator;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.TTCustomController;
import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;

/**
 * 传入 appId 和 appName 初始化 穿山甲 广告sdk;
 */
public class AdSdkInitializer {

  /**
   * Guards doInit so repeated init calls neither initialize the SDK again nor register a second
   * lifecycle callback.
   */
  private static boolean initialized = false;
  /**
   * Set by the host app; together with isForeground it decides every answer of the custom
   * controller below.
   */
  public static boolean hasPermission = false;
  public static String devImei;
  public static boolean isForeground = true;

  public static void init(Context appCtx, String appId, String appName,
                          TTVfSdk.InitCallback initCallback) {
    doInit(appCtx, appId, appName, initCallback);
  }

  public static TTVfManager getManager() {
    return TTVfSdk.getVfManager();
  }

  private static void doInit(Context appCtx, String appId, String appName,
                             TTVfSdk.InitCallback initCallback) {
    if (!initialized) {
      TTVfSdk.init(appCtx, buildConfig(appCtx, appId, appName), initCallback);
      AppLifecycleTracker lifecycle = ServiceLocator.get(AppLifecycleTracker.class);
      // Seeds the flag before registering, because the callback only reports later transitions.
      isForeground = lifecycle.isForeground();
      lifecycle.addCallback(lifecycleCallback);
      // Set only after both steps succeed; if TTVfSdk.init or the service lookup throws, the flag
      // stays false and a later call tries again.
      initialized = true;
    }
  }

  private static ActivityStateCallback lifecycleCallback = new ActivityStateCallback() {
    @Override
    public void onForeground(Activity activity) {
      isForeground = true;
    }

    @Override
    public void onBackground(Activity activity) {
      isForeground = false;
    }
  };

  private static TTVfConfig buildConfig(Context context, String appId, String appName) {
    return new TTVfConfig.Builder()
        .appId(appId)
        .useTextureView(true) //使用TextureView播放视频
        .appName(appName)
        .titleBarTheme(0)
        .allowShowNotify(true) //是否允许sdk展示通知栏提示
        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
        .debug(false)
        .supportMultiProcess(false)//是否支持多进程
        .customController(new TTCustomController() {
          @Override
          public boolean isCanUseLocation() {
            //自定义控制是否用地理位置信息
            //只有前台界面才给权限 应用后台时_禁止
            return isForeground && hasPermission;
          }

          @Override
          public boolean isCanUsePhoneState() {
            return isForeground && hasPermission;
          }

          @Override
          public boolean isCanUseWifiState() {
            return isForeground && hasPermission;
          }

          @Override
          public String getDevImei() {
            //返回开发者传递的设备信息
            return devImei;
          }

        })
        .build();
  }


}
