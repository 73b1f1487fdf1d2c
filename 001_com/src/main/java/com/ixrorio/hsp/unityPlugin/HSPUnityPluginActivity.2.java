package com.ixrorio.hsp.unityPlugin;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.cgp.HSPCGP;
import com.ixrorio.hsp.cgp.constant.CGPType;
import com.ixrorio.hsp.cgp.model.PromotionInfo;
import com.ixrorio.hsp.cgp.model.PromotionItem;
import com.ixrorio.hsp.cgp.model.PromotionState;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPUnityPluginActivity extends UnityPlayerActivity {
  /**
   * The name of the Unity GameObject that receives every UnitySendMessage callback from this
   * class. It has to name a live GameObject before any callback fires, or the message has no
   * receiver.
   */
  static String _cbGameObject = "";
  /**
   * Unity holds SDK objects only as the integer keys of this map. Every HSPResult, PromotionInfo
   * and PromotionItem handed to Unity is stored here under the number that getObjectNum returns,
   * and nothing in this class removes an entry.
   */
  static Map<Integer,Object> objectMap = new HashMap<Integer,Object>();

  /******** CGP ************/
  /**
   * HSPCGP.checkPromotion 기본 API. 결과는 콜백을 통해 Unity로 전달된다.
   * @param handlerNum 핸들러 번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_checkPromotion(int handlerNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_checkPromotion");
    // The handler number is copied into a final local so the anonymous callback can capture it.
    // Unity uses it to route the reply to the matching request.
    final int fHandlerNum = handlerNum;
    // This overload passes a null context to checkPromotion. The map variant below passes the
    // application context.
    return HSPCGP.checkPromotion(null, new HSPCGP.CheckPromotionCB() {
      @Override
      public void onCheckPromotion(HSPResult hspResult, Object o, PromotionState promotionState) {

        String res = "";

        // 핸들러 번호
        res += addIntValue(fHandlerNum);
        // 프로모션 상태 코드
        res += addIntValue(getPromotionStateValue(promotionState));

        // result
        int objectNum = getObjectNum();
        // The result object is registered before the message is sent, so the number Unity receives
        // can already be looked up in objectMap.
        objectMap.put(objectNum, hspResult);
        res += addIntValue(objectNum);

        unity_android_log("HSP UnityPlugin Android", "hsp_cgp_checkPromotion_onCheckPromotion : " + res);

        // The field order here (handler number, promotion state code, result object number) must
        // match the order the Unity side parses.
        UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_cgp_checkPromotion_onCheckPromotion", res);

      }
    });
  }

  /**
   * HSPCGP.getPromotionInfo 기본 API
   * @return PromotionInfo Object번호. 실패할 경우 -1
   */
  public static int hsp_cgp_getPromotionInfo(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_getPromotionInfo");

    PromotionInfo promotionInfo = HSPCGP.getPromotionInfo();

    // -1 tells Unity that no PromotionInfo was returned. A registered object never uses this
    // number unless getObjectNum yields it.
    int objectNum = -1;
    if (promotionInfo != null) {
      objectNum = getObjectNum();
      objectMap.put(objectNum, promotionInfo);
    }

    return objectNum;
  }

  /**
   * HSPCGP.launchPromotion 기본 API. 다른 API 호출과는 다르게 실제 작업이 끝앗는지 알 수 있는 콜백을 호출하지 않는다.
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_launchPromotion(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_launchPromotion");
    // Launching needs the current Activity, while the complete calls below only need the
    // application context.
    return HSPCGP.launchPromotion(UnityPlayer.currentActivity);
  }

  /**
   * HSPCGP.completePromotion 기본 API
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_completePromotion(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completePromotion");
    return HSPCGP.completePromotion(UnityPlayer.currentActivity.getApplicationContext());
  }

  /**
   * HSPCGP.completeInstallPromotion 기본 API
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_completeInstallPromotion(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completeInstallPromotion");
    return HSPCGP.completeInstallPromotion(UnityPlayer.currentActivity.getApplicationContext());
  }

  /**
   * HSPCGP.sendCustomData. 결과는 콜백을 통해 Unity로 전달된다.
   */
  public static void hsp_cgp_sendCustomData(String key, long value, int handlerNum) {
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_sendCustomData");

    final int fHandlerNum = handlerNum;
    // The reply carries only the handler number and the result object number, in that order.
    HSPCGP.sendCustomData(key, value, new HSPCGP.HSPSendCustomDataCB() {
      @Override
      public void onSendCustomData(HSPResult hspResult) {
        String res = "";

        // 핸들러 번호
        res += addIntValue(fHandlerNum);

        // result
        int objectNum = getObjectNum();
        objectMap.put(objectNum, hspResult);
        res += addIntValue(objectNum);

        unity_android_log("HSP UnityPlugin Android", "hsp_cgp_sendCustomData_onSendCustomData : " + res);

        UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_cgp_sendCustomData_onSendCustomData", res);

      }
    });
  }

  /**
   * Encodes a shape type as the integer Unity uses. It must stay the inverse of
   * getShapeTypeFromInt. Any other value, including null, becomes 0, the same code as NORMAL.
   */
  private static int getShapeTypeValue(CGPType.ShapeType shapeType){
    int val = 0;
    if (shapeType == CGPType.ShapeType.NORMAL) {
      val = 0;
    } else if (shapeType == CGPType.ShapeType.ENDING) {
      val = 1;
    } else if (shapeType == CGPType.ShapeType.FREECHARGE) {
      val = 2;
    }

    return val;
  }

  /**
   * Decodes Unity's shape code. Any value other than 1 or 2, including negatives, falls back to
   * NORMAL, so a bad code still queries the NORMAL promotions.
   */
  private static CGPType.ShapeType getShapeTypeFromInt(int shapeTypeNum) {
    CGPType.ShapeType shapeType = CGPType.ShapeType.NORMAL;

    if (shapeTypeNum == 0) {
      shapeType = CGPType.ShapeType.NORMAL;
    } else if(shapeTypeNum == 1){
      shapeType = CGPType.ShapeType.ENDING;
    } else if(shapeTypeNum == 2){
      shapeType = CGPType.ShapeType.FREECHARGE;
    }

    return shapeType;
  }

  /**
   * HSPCGP.checkPromotion 확장 API. 프로모션 형태(ShapeType)별 상태를 콜백을 통해 Unity로 전달한다.
   * @param handlerNum 핸들러 번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_checkPromotionMap(int handlerNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_checkPromotionMap");

    final int fHandlerNum = handlerNum;
    // The map callback type selects the checkPromotion overload that reports one PromotionState
    // per ShapeType.
    return HSPCGP.checkPromotion(UnityPlayer.currentActivity.getApplicationContext(), new HSPCGP.CheckPromotionMapCB() {
      @Override
      public void onCheckPromotion(HSPResult hspResult, Object o, HashMap<CGPType.ShapeType, PromotionState> promotionStateMap) {

        String res = "";

        // 핸들러 번호
        res += addIntValue(fHandlerNum);

        // 프로모션 상태 정보
        if(promotionStateMap != null){
          // The count goes first so Unity knows how many shape and state pairs to read before the
          // trailing result object number.
          res += addIntValue(promotionStateMap.size());

          // HashMap iteration order is not fixed, so each state is sent right after its own shape
          // code and Unity must match them by code, not by position. For example, two entries send
          // "handler, 2, shape, state, shape, state, objectNum".
          for (CGPType.ShapeType key: promotionStateMap.keySet()){
            res += addIntValue(getShapeTypeValue(key));
            res += addIntValue(getPromotionStateValue(promotionStateMap.get(key)));
          }
        } else {
          // A null map sends a count of 0, so the layout stays "handler, 0, objectNum" and the
          // Unity parser needs no separate null case.
          res += addIntValue(0);
        }

        // result
        int objectNum = getObjectNum();
        objectMap.put(objectNum, hspResult);
        res += addIntValue(objectNum);

        unity_android_log("HSP UnityPlugin Android", "hsp_cgp_checkPromotion_onCheckPromotionMap : " + res);

        UnityPlayer.UnitySendMessage(_cbGameObject, "hsp_cgp_checkPromotion_onCheckPromotionMap", res);

      }
    });

  }

  /**
   * HSPCGP.getPromotionInfo 확장 API
   * @return PromotionItem 개수와 각 Object번호. 실패할 경우 null
   */
  public static String hsp_cgp_getPromotionInfoWithShapeType(int shapeTypeNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_getPromotionInfo(" + shapeTypeNum + ")");

    CGPType.ShapeType shapeType = getShapeTypeFromInt(shapeTypeNum);
    String res = "";

    List<PromotionItem> promotionInfo = HSPCGP.getPromotionInfo(shapeType);
    if (promotionInfo != null) {
      // The result is the item count followed by one object number per item, for example "3, n1,
      // n2, n3". Each item is registered separately so it can be passed back to the launch and
      // complete overloads.
      res += addIntValue(promotionInfo.size());
      for(PromotionItem item : promotionInfo){
        int objectNum = getObjectNum();
        objectMap.put(objectNum, item);

        res += addIntValue(objectNum);
      }

      unity_android_log("HSP UnityPlugin Android", "hsp_cgp_getPromotionInfo result:" + res);
      return res;
    }

    // A null list returns null, not an empty string. An empty list returns only the count 0, so
    // Unity can tell "no data" from "no items".
    return null;

  }

  /**
   * HSPCGP.launchPromotion 확장 API. 다른 API 호출과는 다르게 실제 작업이 끝앗는지 알 수 있는 콜백을 호출하지 않는다.
   * @param promotionItemObjectNum PromotionItem Object번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_launchPromotion(int promotionItemObjectNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_launchPromotion(" + promotionItemObjectNum + ")");

    boolean ret = false;
    // An unknown number, or one that maps to something other than a PromotionItem, such as an
    // HSPResult, leaves ret false without calling the SDK.
    Object object = objectMap.get(promotionItemObjectNum);

    if (object != null && object instanceof PromotionItem) {
      PromotionItem promotionItem = (PromotionItem)object;

      unity_android_log("HSP UnityPlugin Android", "hsp_cgp_launchPromotion PromotionItem (" + promotionItem.toString() + ")");

      ret = HSPCGP.launchPromotion(UnityPlayer.currentActivity, promotionItem);
    }

    return ret;
  }

  /**
   * HSPCGP.completePromotion 확장 API
   * @param promotionItemObjectNum PromotionItem Object번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_completePromotion(int promotionItemObjectNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completePromotion(" + promotionItemObjectNum + ")");

    boolean ret = false;
    // Same lookup rule as the launch overload: only a registered PromotionItem reaches
    // completePromotion.
    Object object = objectMap.get(promotionItemObjectNum);

    if (object != null && object instanceof PromotionItem) {
      PromotionItem promotionItem = (PromotionItem)object;

      unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completePromotion PromotionItem (" + promotionItem.toString() + ")");

      ret = HSPCGP.completePromotion(UnityPlayer.currentActivity.getApplicationContext(), promotionItem);
    }


    return ret;
  }

  /**
   * HSPCGP.completeInstallPromotion 확장 API
   * @param promotionItemObjectNum PromotionItem Object번호
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_completeInstallPromotion(int promotionItemObjectNum){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completeInstallPromotion(" + promotionItemObjectNum + ")");

    boolean ret = false;
    // Same lookup rule as the launch overload: only a registered PromotionItem reaches
    // completeInstallPromotion.
    Object object = objectMap.get(promotionItemObjectNum);

    if (object != null && object instanceof PromotionItem) {
      PromotionItem promotionItem = (PromotionItem) object;

      unity_android_log("HSP UnityPlugin Android", "hsp_cgp_completeInstallPromotion PromotionItem (" + promotionItem.toString() + ")");

      ret = HSPCGP.completeInstallPromotion(UnityPlayer.currentActivity.getApplicationContext(), promotionItem);
    }

    return ret;
  }

  /**
   * HSPCGP.launchPromotionListInWeb 기본 API
   * @return false 실패, true 성공
   */
  public static boolean hsp_cgp_launchPromotionListInWeb(){
    unity_android_log("HSP UnityPlugin Android", "hsp_cgp_launchPromotionListInWeb");
    return HSPCGP.launchPromotionListInWeb(UnityPlayer.currentActivity);
  }


  /******** Configuration ************/
  public static boolean hsp_configuration_isEnforcedDeviceLogin(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isEnforcedDeviceLogin");
    // HSPCore.getInstance can be null, so the configuration falls back to
    // HSPConfiguration.getInstance with the current Activity. Every configuration accessor below
    // repeats this same lookup, so reads and writes reach a configuration in both cases.
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }


    return config.isEnforcedDeviceLogin();
  }

  public static boolean hsp_configuration_isRealLaunchingZone(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isRealLaunchingZone");
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }


    return config.isRealLaunchingZone();
  }

  public static String hsp_configuration_getAddressLaunching(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getAddressLaunching");
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getAddressLaunching();
  }

  public static String hsp_configuration_getConfigurationItem(String key){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getConfigurationItem");
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getConfigurationItem(key);
  }

  /**
   * This is the only configuration accessor that does not log its call.
   */
  public static String hsp_configuration_getDebugLevel(){
    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getDebugLevel();
  }

  /**
   * Unlike the other accessors, this one is an instance method, so it can only be called on an
   * instance of this activity, not statically.
   */
  public long hsp_configuration_getHeartBeatTimeInterval(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getHeartBeatTimeInterval");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getHeartBeatTimeInterval();
  }

  public static String hsp_configuration_getLaunchingZone(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getLaunchingZone");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getLaunchingZone();
  }

  public static long hsp_configuration_getLncRefreshTimeInterval(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getLncRefreshTimeInterval");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getLncRefreshTimeInterval();
  }

  public static String hsp_configuration_getLocale(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getLocale");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getLocale();
  }

  public static String hsp_configuration_getMarketCode(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getMarketCode");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getMarketCode();

  }

  public static long hsp_configuration_getTimeoutHTTP(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getTimeoutHTTP");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getTimeoutHTTP();
  }

  public static long hsp_configuration_getTimeoutTCP(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_getTimeoutTCP");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.getTimeoutTCP();
  }

  public static boolean hsp_configuration_isResendFailedData(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isResendFailedData");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isResendFailedData();
  }

  public static boolean hsp_configuration_isShowUiMaintenance(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isShowUiMaintenance");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isShowUiMaintenance();
  }

  public static boolean hsp_configuration_isShowUiVersionCheck(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isShowUiVersionCheck");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isShowUiVersionCheck();
  }

  public static boolean hsp_configuration_isShowUiWelcomeMessage(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isShowUiWelcomeMessage");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isShowUiWelcomeMessage();
  }

  public static boolean hsp_configuration_isUsePush(){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_isUsePush");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    return config.isUsePush();
  }

  public static void hsp_configuration_setEnforcedDeviceLogin(boolean enforcedDeviceLogin){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setEnforcedDeviceLogin");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setEnforcedDeviceLogin(enforcedDeviceLogin);
  }

  public static void hsp_configuration_setAddressLaunching(String addressLaunching){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setAddressLaunching");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    // The new value is written into whichever configuration object the lookup found. With no
    // HSPCore instance, that is the one from HSPConfiguration.getInstance.
    config.setAddressLaunching(addressLaunching);
  }

  public static void hsp_configuration_setConfigurationItem(String key, String value){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setConfigurationItem");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setConfigurationItem(key, value);
  }

  public static void hsp_configuration_setDebugLevel(String debugLevel){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setDebugLevel");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setDebugLevel(debugLevel);
  }

  public static void hsp_configuration_setHeartBeatTimeInterval(long heartBeatTimeInterval){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setHeartBeatTimeInterval");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setHeartBeatTimeInterval(heartBeatTimeInterval);
  }

  public static void hsp_configuration_setUsePush(boolean isUsePush){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setUsePush");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setIsUsePush(isUsePush);
  }

  public static void hsp_configuration_setLaunchingZone(String launchingZone){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setLaunchingZone");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setLaunchingZone(launchingZone);
  }

  public static void hsp_configuration_setLncRefreshTimeInterval(long lncTimeInterval){
    unity_android_log("HSP UnityPlugin Android", "hsp_configuration_setLncRefreshTimeInterval");

    HSPCore coreInstance = HSPCore.getInstance();
    HSPConfiguration config = null;
    if(coreInstance != null){
      config = coreInstance.getConfiguration();
    } else {
      config = HSPConfiguration.getInstance(UnityPlayer.currentActivity);
    }

    config.setLncRefreshTimeInterval(lncTimeInterval);
  }



}
