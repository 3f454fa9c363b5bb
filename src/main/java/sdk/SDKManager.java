/*
 * Bridges the Lua game scripts and the platform SDK. Lua calls these static methods and passes Lua
 * function ids, which are kept in static fields. SDK results arrive in the listener set by initSDK
 * and go back to Lua on the GL thread through Cocos2dxLuaJavaBridge, while calls into the SDK are
 * posted to the UI thread. initSDK must run first: a startLogin made before init succeeds only
 * sets initAutoLogin, and the init-success callback then starts the login. The activity's
 * lifecycle events are forwarded to SPluginWrapper.
 */
package sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import tools.GameTools;

public class SDKManager {

	private static String Msessionid;
	private static String Muid;
	private static ProgressDialog progressDialog;
	/**
	 * Set when the SDK reports a logout. The next startLogin skips doLogin once and clears this
	 * flag.
	 */
	private static boolean isLogout = false;
	private static boolean initSuccess = false;
	/**
	 * True when a login was requested before init finished, so the init-success callback replays
	 * startLogin.
	 */
	private static boolean initAutoLogin = false;

	private static int exitFuncId;
	/**
	 * Lua callback that receives the login result. It is released after each success or failure is
	 * delivered.
	 */
	private static int curLoginFuncId;
	/**
	 * Holds only the latest payment callback. The previous one is released when a new payment
	 * starts.
	 */
	private static int curPayCallbackFunId;
	
	private static JSONObject cachedInfo = null;
	
	private static final String defaultChannelId = "";
	
	private static final String payCallbackApi = "";
	private static final String loginVerifyApi = "http://api.example/auth/loginauth";
	
	public static Cocos2dxActivity rootActivity() {
		return ((Cocos2dxActivity)Cocos2dxActivity.getContext());
	}
		
	public static void initSDK() {
			// The listener receives numbered actions from the SDK. Each case sets a log message
			// and, where needed, forwards the result to Lua.
			SYSDKPlatform.getInstance().setListener(new SYSDKListener(){
				@Override
				public void onCallBack(int action, Map<String,String> result) {			
					String msg = null;
					switch (action) {
						case 1:
							//初始化成功
							msg="初始化成功回调";
							initSuccess = true;
							// Replays a login that Lua requested while init was still pending,
							// using the stored callback id.
							if (initAutoLogin) {
								startLogin(curLoginFuncId);
							}
							break;
							
						case 2:
							//初始化失败
							msg="初始化失败回调";
							break;
							
						case 3:
							msg="登录成功回调";
							// A successful login is forwarded to Lua as a JSON object that carries
							// the SDK user id.
							requestVerify();
							break;
							
						case 4:
							//在回调中处理登录失败方法
							msg="登录失败回调";
							// A failed login immediately starts another login for the same Lua
							// callback, so Lua gets no failure result here.
							startLogin(curLoginFuncId);
							break;
							
						case 5:
							msg="账号注销成功回调";
							// Marks the logout so the next startLogin does not open the SDK login
							// again, then tells Lua through a global function.
							isLogout = true;
							logoutFinishCallback("1");
							break;
							
						case 6:
							msg="帐号切换失败回调";
							break;
							
						case 7:
							msg="支付成功回调";
							payCallback("1");
							break;
							
						case 8:
							msg="支付失败回调";
							payCallback("0");
							break;
							
						case 9:
				        	msg="第三方平台退出，请直接退出游戏";
				        	// Ends the whole process at once; nothing else in the game is told
				        	// first.
				        	System.exit(0);
				             break;
							
						case 10:
				        	msg="游戏自己退出，请调起自己的退出框";
							// Lua state lives on the GL thread, so the game's own exit dialog is
							// opened there through a global Lua function.
							rootActivity().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKManagergameExitUI", "");
								}
							});
				             break;
							
						case 13:
							msg="防成谜查询成功回调";
							
							break;
							
						case 14:
							msg="防成谜查询失败回调";
							break;

						default:
							break;
					}
					
					Log.d("SDKManger","msg:"+msg+"\t result:"+(result!=null?result.toString():null));
				}
			});
		Map<String, String> appInfo = new HashMap<String, String>();
		appInfo.put("name", "圣衣神话海量版");
		appInfo.put("shortName", "syshhlb");
		appInfo.put("direction", "1");
		SYSDK.getInstance().setDebug(false);
		SYSDK.getInstance().init(rootActivity(), appInfo);
	}
	
	public static void splash() {
		rootActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	public static int isTest() {
		return 1;
	}

	/**
	 * Reads userId from the SDK's user map and hands {"id": userId} to the login callback. For
	 * example, userId "123" gives {"id":"123"}. If the map has no userId, the null value leaves no
	 * key, so Lua gets {}.
	 */
	private static void requestVerify() {
		JSONObject sdkInfo = new JSONObject();
		Map<String, String> user  =SYSDKPlatform.getInstance().getUser();
		
		try{
			sdkInfo.put("id", user.get("userId"));
		}catch(JSONException e){
			loginFailure();
		}
		
		loginFinishCallback(sdkInfo.toString());
	}
	
	/**
	 * Closes any progress dialog and shows an error alert whose retry button runs requestVerify
	 * again.
	 */
	private static void showTryDialog(String msg) {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog.hide();
			progressDialog = null;
		}

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Cocos2dxActivity.getContext());
		alertDialog.setTitle("错误");
		alertDialog.setMessage(msg);
		alertDialog.setPositiveButton("重试", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (progressDialog != null) {
					progressDialog.cancel();
					progressDialog.hide();
					progressDialog = null;
				}
				
				requestVerify();
			}
		});
		alertDialog.show();
	}
	
	/**
	 * Stores the callback id and clears the auto-login flag before posting. On the UI thread, if
	 * init is done, it calls doLogin unless a logout is pending; a pending logout is used up
	 * without calling doLogin. If init is not done, the flag is set again so the init-success
	 * callback calls this method.
	 */
	public static void startLogin(final int funcId) {
		curLoginFuncId = funcId;
		initAutoLogin = false;
		rootActivity().runOnUiThread(new Runnable() {
			public void run() {
				
				if(initSuccess){
					if(!isLogout){
						SYSDKPlatform.getInstance().doLogin();
					}
					isLogout = false;
				}else{
					initAutoLogin = true;
				}
			}
		});
	}

	//是否使用SDK的退出界面
	public static int hasExitPage() {
		return 1;
	}

	/**
	 * The SDK answers doExit through listener actions 9 or 10.
	 */
	public static void showSdkExitUI(final int exitId) {
		exitFuncId = exitId;
		rootActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SYSDKPlatform.getInstance().doExit();
			}
		});
	}

	//切换登录账号
	public static void startLogout(final int funcId) {
		rootActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SYSDKPlatform.getInstance().doAccountSwitch();
			}
		});
	}
	
	//进入游戏
	public static void setLoginServer(final String userinfoJson) {
		Log.v("setLoginServer", userinfoJson);

		try {		
			JSONObject jsonO = new JSONObject(userinfoJson);
			
			String newUser = jsonO.optString("newUser","0");  //是否新创建的角色
			String serviceid=jsonO.optString("real_id");
			String serviceName=jsonO.optString("sername");
			String roleId = jsonO.optString("roleId");
			String roleName = jsonO.optString("roleName");
			String level = jsonO.optString("v_level");
			String vip = jsonO.optString("vip","0");
			
			final Map<String, String> roleInfo = new HashMap<String, String>();
			//角色 ID
			roleInfo.put("roleId", roleId);
			//角色名
			roleInfo.put("roleName", roleName);
			//游戏区服 ID
			roleInfo.put("zoneId", serviceid);
			//游戏区服名称
			roleInfo.put("zoneName", serviceName);
			//所属帮派
			roleInfo.put("partyName", "");
			//级别
			roleInfo.put("roleLevel", level);
			//VIP级别
			roleInfo.put("roleVipLevel", vip);
			//拥有的游戏币
			roleInfo.put("balance", jsonO.optString("roleBalance","0"));
			//是否新创建的角色（0：否 1：是）
			roleInfo.put("isNewRole", newUser);
		
			
			rootActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SYSDKPlatform.getInstance().setRoleInfo(roleInfo);
				}
			});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void setGameRoleNameAndLevel(final String userinfoJson) {
		try {
			final JSONObject  userInfo = new JSONObject(userinfoJson);
			// A missing v_level reports level 1.
			final int level = userInfo.optInt("v_level",1);
			
			rootActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SYSDKPlatform.getInstance().onRoleLevelUpgrade(level);
				}
			});
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void startGamePay(final String pinfoJson, final int funcId) {
		
		// Releases the earlier payment callback before the new id replaces it.
		Cocos2dxLuaJavaBridge.releaseLuaFunction(curPayCallbackFunId);
		curPayCallbackFunId = funcId;
		
		try {
			final JSONObject payParam = new JSONObject(pinfoJson);
			
			
			String amount = payParam.optString("price");
			String productDesc = payParam.optString("desc");
			String yuanbao = "晶石";
			String vip = payParam.optString("vip","0");
			String level = payParam.optString("v_level");
			String roleId = payParam.optString("roleid");
			String roleName = payParam.optString("roleName");
			String outorderid = payParam.optString("outorderid");
		
			
			final Map<String, String> param = new HashMap<String, String>();
			//付费项目ID
			param.put("productId", payParam.optString("pid"));
			//付费项目名称
			String title = payParam.optString("title");
			param.put("productName", title);
			
			//付费项目类型：1 月卡，5 终身卡，其余为 0
			int index = title.indexOf("月卡");
			
			String productType = "0";
			if(index >= 0){
				productType = "1";
			}
			
			index = title.indexOf("终身");
			if(index >= 0){
				productType = "5";
			}
			param.put("productType",productType);
			//付费项目描述
			param.put("productDesc", productDesc);
			//付费项目价格
			param.put("productPrice", amount);
			//付费项目乘数
			param.put("productCount", "1");
			//货币符号
			param.put("coinName", yuanbao);
			//付费项目对应官方货币的比例
			param.put("coinRate", "500");
			//扩展信息（对 CP 扩展）
			param.put("extendInfo", outorderid);
			//角色 ID
			param.put("roleId", roleId);
			//角色名
			param.put("roleName", roleName);
			//游戏区服 ID
			param.put("zoneId", payParam.optString("real_id","1"));
			//游戏区服名称
			param.put("zoneName", payParam.optString("sername"));
			//所属帮派
			param.put("partyName", "");
			//级别
			param.put("roleLevel", level);
			//VIP级别
			param.put("roleVipLevel", vip);
			//拥有的游戏币
			param.put("balance", payParam.optString("roleBalance","0"));
		
			
			rootActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SYSDKPlatform.getInstance().doPay(param);
				}
			});		
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	//论坛
	public static void openForum() {
	 
		rootActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
	 
			}
		});
	}
	
	public static void enterForeground() {
	}
 
	/**
	 * Falls back to defaultChannelId when GameTools returns null.
	 */
	public static String getChannel() {
 
		String channelId = GameTools.getChannel();
		
		if (channelId == null || channelId == "") {
			channelId = defaultChannelId;
		}
	 
		return channelId;
	}
	

	/**
	 * Sends "1" for success or "0" for failure to the latest payment callback on the GL thread,
	 * without releasing it.
	 */
	private static void payCallback(final String status) {
		rootActivity().runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(curPayCallbackFunId, status);
			}
		});
	}

	/**
	 * Gives the login callback {"id":""} and then releases that callback.
	 */
	public static void loginFailure() {

		rootActivity().runOnGLThread(new Runnable() {
			public void run() {
				JSONObject sdkInfo = new JSONObject();
				try {
					sdkInfo.put("id", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(curLoginFuncId, sdkInfo.toString());
				Cocos2dxLuaJavaBridge.releaseLuaFunction(curLoginFuncId);
			}
		});
	}

	/**
	 * Releases the callback after one delivery, so another result needs a new startLogin with a
	 * fresh id.
	 */
	public static void loginFinishCallback(final String loginInfo) {
		rootActivity().runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(curLoginFuncId, loginInfo);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(curLoginFuncId);
			}
		});
	}

	public static void logoutFinishCallback(final String loginInfo) {
		rootActivity().runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKManagerSdklogout", "");
			}
		});
	}
	
	public static void finish() {


	}
		/**
		 * Each of these should be called from the matching activity lifecycle method so the SDK
		 * plugins follow the activity's state.
		 */
		public static void onStart() {
			SPluginWrapper.onStart();
		}
		
		public static void onRestart() {
			SPluginWrapper.onRestart();
		}
		
		public static void onResume() {
			SPluginWrapper.onResume();
		}
		
		public static void onPause() {
			SPluginWrapper.onPause();
		}
		
		public static void onActivityResult(int requestCode, int resultCode, Intent data) {
			SPluginWrapper.onActivityResult(requestCode, resultCode, data);
		}
		
		public static void onStop() {
			SPluginWrapper.onStop();
		}

		public static void onDestroy() {
			SPluginWrapper.onDestroy();
		}
		
	    public static void onNewIntent(Intent data){
	    	SPluginWrapper.onNewIntent(data);
	    }
	    
	    public static void onBackPressed(){
	    	SPluginWrapper.onBackPressed();
		}

}
