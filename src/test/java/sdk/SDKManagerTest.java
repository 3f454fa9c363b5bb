/*
 * Tests SDKManager's Lua-facing calls against the SY SDK stubs and the Lua bridge stub, judging
 * each call only by logcat. The checks cover what each Lua function id or global name receives,
 * when an id is released, and what SYSDKPlatform is handed. Each test builds AppActivity, whose
 * onCreate runs initSDK and the stub's init callback, then clears the log. SDK answers are
 * simulated by calling the listener that SYSDKPlatform holds directly, with an action number.
 */
package sdk;

import static org.cocos2dx.lua.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sy.framework.platform.SYSDKPlatform;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

	private static List<String> lua() {
		return logs("Cocos2dxLuaJavaBridge");
	}

	private static List<String> sdk() {
		return logs("SYSDKPlatform");
	}

	/**
	 * The bridge line that answers funcId with the stub's default account; doLogin signs in as
	 * guest only while the sysdk.user property is unset.
	 */
	private static String loggedIn(int funcId) {
		return "callLuaFunctionWithString " + funcId + " {\"id\":\"guest\"}";
	}

	/**
	 * Matches substrings, so the order in which the logged HashMap prints its key=value pairs does
	 * not matter.
	 */
	private static void assertHanded(String message, String... entries) {
		for (String entry : entries) {
			assertTrue(message + " lacks " + entry, message.contains(entry));
		}
	}

	/**
	 * Pays for a fixed product under the given title and returns the newest SYSDKPlatform line,
	 * which for parseable input is the map logged by doPay.
	 */
	private static String pay(String title, int funcId) {
		SDKManager.startGamePay("{\"pid\":\"p6\",\"title\":\"" + title + "\",\"desc\":\"d\",\"price\":\"6\",\"outorderid\":\"o1\","
				+ "\"roleid\":\"r1\",\"roleName\":\"Ann\",\"v_level\":\"12\",\"sername\":\"S3\"}", funcId);
		return sdk().get(sdk().size() - 1);
	}

	@Before
	public void start() {
		Robolectric.buildActivity(AppActivity.class).setup();
		// Clearing after setup leaves each test only the lines its own calls produce, without
		// initSDK's output.
		ShadowLog.clear();
	}

	@Test
	public void loginGivesLuaTheUserIdAndReleasesTheFunction() {
		SDKManager.startLogin(5);
		assertEquals(Arrays.asList(loggedIn(5), "releaseLuaFunction 5"), lua());
	}

	@Test
	public void loginBeforeInitLogsInOnceInitIsDone() throws Exception {
		Field initSuccess = SDKManager.class.getDeclaredField("initSuccess");
		initSuccess.setAccessible(true);
		// Resets SDKManager's private initSuccess flag by reflection, so that login has to wait.
		// Action 1 on the listener then plays the init callback, and the held login goes on for
		// function 6.
		initSuccess.set(null, false);

		SDKManager.startLogin(6);
		assertTrue(lua().isEmpty());
		SYSDKPlatform.getInstance().getListener().onCallBack(1, null);
		assertEquals(Arrays.asList(loggedIn(6), "releaseLuaFunction 6"), lua());
	}

	@Test
	public void failedLoginTriesAgainAndLoginFailureGivesEmptyId() {
		SDKManager.startLogin(7);
		ShadowLog.clear();
		// Function 7 was already answered and released, yet action 4 and then loginFailure each
		// answer it again. SDKManager therefore keeps the last login id after releasing it.
		SYSDKPlatform.getInstance().getListener().onCallBack(4, null);
		assertEquals(Arrays.asList(loggedIn(7), "releaseLuaFunction 7"), lua());

		ShadowLog.clear();
		SDKManager.loginFailure();
		assertEquals(Arrays.asList("callLuaFunctionWithString 7 {\"id\":\"\"}", "releaseLuaFunction 7"), lua());
	}

	@Test
	public void accountSwitchTellsLuaAndNextLoginSkipsSdkOnce() {
		SDKManager.startLogout(8);
		// Logout reaches Lua through the global SDKManagerSdklogout with an empty string, not
		// through function 8.
		assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString SDKManagerSdklogout "), lua());

		ShadowLog.clear();
		SDKManager.startLogin(9);
		// The first login after the switch produces nothing on the Lua side; only the next one,
		// with function 10, is answered.
		assertTrue(lua().isEmpty());
		SDKManager.startLogin(10);
		assertEquals(Arrays.asList(loggedIn(10), "releaseLuaFunction 10"), lua());
	}

	@Test
	public void exitOpensGameExitPage() {
		assertEquals(1, SDKManager.hasExitPage());
		SDKManager.showSdkExitUI(11);
		// The exit page is the game's own: a global Lua function with an empty string, not a call
		// to function 11.
		assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString SDKManagergameExitUI "), lua());
	}

	@Test
	public void roleReportsHandSdkTheRole() {
		SDKManager.setLoginServer("{\"real_id\":\"3\",\"sername\":\"S3\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"v_level\":\"12\"}");
		// zoneId is taken from real_id, zoneName from sername and roleLevel from v_level, while
		// VIP level, balance and the new-role flag go out as 0.
		assertHanded(sdk().get(0), "setRoleInfo", "roleId=r1", "roleName=Ann", "zoneId=3", "zoneName=S3", "roleLevel=12",
				"roleVipLevel=0", "balance=0", "isNewRole=0");

		SDKManager.setGameRoleNameAndLevel("{\"v_level\":30}");
		SDKManager.setGameRoleNameAndLevel("{}");
		// Index 0 holds the setRoleInfo line. A v_level of 30 gives onRoleLevelUpgrade 30, and a
		// missing v_level gives 1.
		assertEquals(Arrays.asList("onRoleLevelUpgrade 30", "onRoleLevelUpgrade 1"), sdk().subList(1, 3));
	}

	@Test
	public void jsonThatDoesNotParseHandsNothingOn() {
		SDKManager.setLoginServer("not json");
		SDKManager.setGameRoleNameAndLevel("not json");
		SDKManager.startGamePay("not json", 12);
		// None of the three calls with text that is not JSON leaves any SYSDKPlatform line.
		assertTrue(sdk().isEmpty());
	}

	@Test
	public void payIsUnpaidUntilSdkReportsPaid() {
		// coinName and coinRate are fixed, and extendInfo carries outorderid. zoneId is 1 in this
		// test, which set no login server.
		assertHanded(pay("月卡", 13), "productId=p6", "productName=月卡", "productType=1", "productDesc=d", "productPrice=6",
				"productCount=1", "coinName=晶石", "coinRate=500", "extendInfo=o1", "roleId=r1", "roleName=Ann", "zoneId=1",
				"zoneName=S3", "roleLevel=12", "roleVipLevel=0", "balance=0");
		assertEquals("callLuaFunctionWithString 13 0", lua().get(lua().size() - 1));

		// Lua heard 0 right after the stub's unpaid answer. Only a later action 7 sends 1 to the
		// same function 13, so its id outlives the first answer.
		SYSDKPlatform.getInstance().getListener().onCallBack(7, null);
		assertEquals("callLuaFunctionWithString 13 1", lua().get(lua().size() - 1));
	}

	@Test
	public void productTypeFollowsTitle() {
		// 终身卡 and 终身月卡 both give type 5 and 晶石 gives 0, while 月卡 in the previous test gave 1.
		assertHanded(pay("终身卡", 14), "productType=5");
		assertHanded(pay("终身月卡", 15), "productType=5");
		assertHanded(pay("晶石", 16), "productType=0");
	}
}
