/*
 * Bridges a Unity game to the Baidu game SDK, Tencent XG push and TalkingData analytics from a
 * single activity. onCreate registers the account-switch and session-loss listeners, then
 * initializes the SDK on the UI thread, and the isSDKInit flag it sets is later reported by
 * initBDGameSDK. SDK results flow back to Unity through callback, which wraps them in a JSON
 * envelope sent to the Xmain object's SdkMessageHandler. Push and rotation events use other Xmain
 * methods with plain strings. Public methods that need numbers receive them as strings and parse
 * them themselves. TalkingData lifecycle hooks run only after TalkingDataInit has set
 * talkDataInitComplete.
 */
package com.syvozo.baidu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class MainActivity extends com.unity3d.player.UnityPlayerActivity {

	/**
	 * Set only by the init response in onCreate and read by initBDGameSDK to report success or
	 * failure to Unity.
	 */
	private boolean isSDKInit = false;

	/**
	 * 百度游戏分配的appId和appKey，使用者需要把这些值写到代码里面
	 */
	private int appId = 0;
	private String appKey = "YOUR_BAIDU_APP_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears local notifications queued by an earlier session, so only those scheduled again
		// through startNotification will fire.
		closeNotification(); //关闭通知
		rotationScreenNotification(this.getApplicationContext()); //通知unity监视旋转屏开关
		
        // 设置切换帐号的监听器
        setSuspendWindowChangeAccountListener();
        // 设置掉线的监听器
        setSessionInvalidListener();
        // 接入百度移动游戏SDK
        
        BDGameSDKSetting sdkSetting = new BDGameSDKSetting();
        sdkSetting.setAppID(appId);// 设置百度游戏为用户分配的appID
        sdkSetting.setAppKey(appKey);// 设置百度游戏为用户分配的appKey
        sdkSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);// 设置SDK登录、支付时服务器环境
        sdkSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);// 设置游戏横屏
        // 初始化百度移动游戏SDK
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BDGameSDK.init(MainActivity.this, sdkSetting,
                    new IResponse<Void>() {
                        public void onResponse(int resultCode, String resultDesc,
                            Void extraData) {
    
                            switch (resultCode) {
                            case 0:
                                isSDKInit = true;
                                // 获取公告数据
                                BDGameSDK.getAnnouncementInfo(MainActivity.this);
                                break;
                            // 初始化失败
                            default:
                                isSDKInit = false;
                                Toast.makeText(MainActivity.this, "启动失败",
                                    Toast.LENGTH_LONG).show();
                                finish();
                                break;
                            }
                        }
                });
            }
        });

		
	}
	
	//通知旋转屏幕变化
	private void rotationScreenNotification(final Context context) {
		// Stays 0 when the setting is missing, so Unity then receives "0"; otherwise Unity
		// receives the stored value, where 1 means auto-rotate is on.
		int open =0;
        try {
        	open = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
        UnityPlayer.UnitySendMessage("Xmain", "rotationScreenMessage", String.valueOf(open));
	}
	
	//信鸽账号注册
	public void registerPush(String account){
		Context context = getApplicationContext();
		// Results go to Xmain.AndroidMessage as '#'-joined text: "0#data#flag" on success and
		// "1#data#flag#msg" on failure.
		XGIOperateCallback callBack = new XGIOperateCallback() {
			@Override
			public void onFail(Object data, int flag, String msg) {
				String content = "1#" + data + "#" + flag + "#" + msg;
				UnityPlayer.UnitySendMessage("Xmain", "AndroidMessage", content);
			}
			@Override
			public void onSuccess(Object data, int flag) {
				String content = "0#"+ data + "#" + flag;
				UnityPlayer.UnitySendMessage("Xmain", "AndroidMessage", content);
			}
		};
		XGPushManager.registerPush(context,account, callBack);
	}
		
	//开启通知，content格式为 "x#秒数#内容|x#秒数#内容"
	public void startNotification (String content){
		// Replaces the schedule rather than adding to it: every earlier local notification is
		// cleared before the new entries are queued.
		XGPushManager.clearLocalNotifications(this);

		// Entries are split on '|' and their fields on '#', and the first field is never read. For
		// example, "a#3600#Rest|b#60#Hi" schedules two notices, one in an hour and one in a
		// minute. Empty entries, such as the one between two adjacent '|', are skipped. An entry
		// with fewer than three fields throws ArrayIndexOutOfBoundsException, and a non-numeric
		// seconds value throws NumberFormatException.
		String[] entries = content.split("\\|");
		int len = entries.length;

		for(int i = 0; i < len; i++){
			if(entries[i].length() > 0){
				String[] fields = entries[i].split("#");
				int seconds = Integer.parseInt(fields[1]);

				XGLocalMessage msg = new XGLocalMessage();
				msg.setType(1); // 通知类型

				msg.setTitle("乐土");
				msg.setContent(fields[2]);
				
				// The fire time is now plus the offset, kept only to the minute as a yyyyMMdd date
				// with a zero-padded hour and minute, so seconds are dropped. For example, at
				// 23:59:30 with 60 seconds the target is 00:00:30 on the next day, stored as that
				// date with "00" and "00".
				Calendar calendar = Calendar.getInstance();  
				calendar.add(Calendar.SECOND, seconds);
		        int hour = calendar.get(Calendar.HOUR_OF_DAY);
		        int min = calendar.get(Calendar.MINUTE);
		        
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

				msg.setDate(formatter.format(calendar.getTime()));
				msg.setHour(getTimeFormat(hour));
				msg.setMin(getTimeFormat(min));
				
        		XGPushManager.addLocalNotification(this, msg);
			}
		}
		
	}
	
	/**
	 * Left-pads single-digit values to two characters, so 7 becomes "07" while 12 stays "12".
	 */
	private String getTimeFormat(int d){
		String temp = Integer.toString(d);
		if(temp.length() == 1){
			temp = "0" + temp;
		}
		return temp;
	}
	//现在时间的日期格式为yyyyMMdd
	public static String getDate(){
		// Formats with the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		return formatter.format(new Date());
	}

	//关闭通知
	public void closeNotification(){
		XGPushManager.clearLocalNotifications(this);
	}
	
	//跳转到手Q群
	public void joinQQGroup(String url) {
	    // The URL alone picks the target. If startActivity throws for any reason,
	    // Xmain.JoinQQGroup receives "NO"; otherwise it receives "YES".
	    Intent intent = new Intent();
	    intent.setData(Uri.parse(url));
	    try {
	        startActivity(intent);
	        UnityPlayer.UnitySendMessage("Xmain", "JoinQQGroup", "YES");
	    } catch (Exception e) {
	        UnityPlayer.UnitySendMessage("Xmain", "JoinQQGroup", "NO");
	    }
	}
    
	/**
	 * 把SDK初始化结果回传给Unity
	 */
	private void initBDGameSDK() {
		// Only reports the stored flag and does not start initialization, so a call made before
		// the init response arrives reports failure with code -10.
		if (isSDKInit) {
			callback("init", 0, "init success");
		} else {
			callback("init", -10, "init failed");
		}
	}

    /**
     * 登陆 <br/>
     * 登陆成功后把userId和accessToken回传给Unity，并显示悬浮窗口
     */
	private void login() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A result code of 0 sends userId and accessToken under callbackType "login" and
				// shows the float view. Code -20 and all other codes only show a toast, so Unity
				// receives nothing on cancel or failure.
				BDGameSDK.login(new IResponse<Void>() {
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						String result;
						Log.d("login", "this resultCode is " + resultCode);
						switch (resultCode) {
						case -20:
							result = "取消登录";
							Toast.makeText(MainActivity.this, result,
									Toast.LENGTH_LONG).show();
							break;
						case 0:
							try {
							    JSONObject jobj = new JSONObject();
							    jobj.put("userId", BDGameSDK.getLoginUid());
							    jobj.put("accessToken", BDGameSDK.getLoginAccessToken());  
								callback("login", resultCode, jobj);
							} catch (Exception e) {
							}

							// 显示悬浮窗口
							BDGameSDK.showFloatView(MainActivity.this);

							break;
						default:
							result = "登录失败";
							Toast.makeText(MainActivity.this, result,
									Toast.LENGTH_LONG).show();
							break;
						}
					}

				});
			}
		});

	}



	/**
	 * 设置切换帐号的监听器 <br/>
	 * 切换帐号成功后通知Unity先登出，再回传新用户的uid和accessToken
	 */
	private void setSuspendWindowChangeAccountListener() {
		BDGameSDK
				.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
					public void onResponse(int resultCode, String resultDesc,
							Void extraData) {
						switch (resultCode) {
						case 0:
							// 切换到新帐号成功
							callback("logout", resultCode, "");
							try {
							    JSONObject jobj = new JSONObject();
							    jobj.put("userId", BDGameSDK.getLoginUid());
							    jobj.put("accessToken", BDGameSDK.getLoginAccessToken());
								callback("login", resultCode, jobj);
							} catch (Exception e) {
							}
							
							break;
						case -21:
							// 登录失败

						    try {
                                JSONObject jobj = new JSONObject();
                                jobj.put("msg", resultDesc);
                                callback("logout", resultCode, jobj);

                            } catch (Exception e) {
                            }
							Toast.makeText(MainActivity.this, "登录失败",
									Toast.LENGTH_LONG).show();
							break;
						default:
							break;
						}
					}

				});

	}

	/**
	 * 设置掉线的处理：session失效时通知Unity登出并重新登录
	 */
	private void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				switch (resultCode) {
				case 0:
                    try {
                        JSONObject jobj = new JSONObject();
                        jobj.put("msg", resultDesc);
                        callback("logout", resultCode, jobj);

                    } catch (Exception e) {
                    }
					// After Unity is told to log out, the SDK login opens again, and its result
					// reaches Unity as a separate "login" callback.
					login();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 发起支付，结果回传给Unity并提示用户
	 */
	private void pay(String payOrderSerialNo, // 支付序列号
					 String goodName,
                     //总金额，以分为单位
					 String payAmount,
					 String extendInfo // 扩展信息
			) {
		int ratio = 1; // 兑换比例
		// An empty or null amount becomes "0". Any other non-numeric text makes Long.parseLong
		// throw before the order is sent. The amount is in cents, so "600" means 600 cents.
		if (TextUtils.isEmpty(payAmount)) {
			payAmount = "0";
		}
		final PayOrderInfo payOrderInfo = new PayOrderInfo();

		payOrderInfo.setCooperatorOrderSerial(payOrderSerialNo); // 支付序列号
		payOrderInfo.setProductName(goodName); // 商品名称
		payOrderInfo.setTotalPriceCent(Long.parseLong(payAmount)); // 总金额（分）
		payOrderInfo.setRatio(ratio);
		// 透传字段
		payOrderInfo.setExtInfo(extendInfo);

		// 标识用户唯一性
		payOrderInfo.setCpUid(BDGameSDK.getLoginUid());

		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BDGameSDK.pay(payOrderInfo, "", new IResponse<PayOrderInfo>() {
					public void onResponse(int resultCode, String resultDesc,
							PayOrderInfo extraData) {
						// Unknown codes leave result empty, yet Unity still gets a "userPay"
						// callback with the raw code and an empty msg, and an empty toast is
						// shown.
						String result = "";

						switch (resultCode) {
						case 0:
							result = "支付成功:" + resultDesc;
							break;
						case -30:
							result = "取消支付";
							break;
						case -31:
							result = "支付失败：" + resultDesc;
							break;
						case -32:
							result = "订单已经提交，支付结果未知";
							break;
						default:
							break;
						}
						
						try {
						    JSONObject jobj = new JSONObject();
						    jobj.put("msg", result);
	                        callback("userPay", resultCode, jobj);

	                    } catch (Exception e) {
	                    }
						Toast.makeText(MainActivity.this, result,
								Toast.LENGTH_LONG).show();
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		BDGameSDK.onResume(this);
        // TalkingDataGA lifecycle calls are skipped until TalkingDataInit has run, because only
        // that method sets the flag.
        if(talkDataInitComplete){
            TalkingDataGA.onResume(this);
        }

	}
	
	@Override
    protected void onPause() {
        super.onPause();
        BDGameSDK.onPause(this);
        if(talkDataInitComplete){
            TalkingDataGA.onPause(this);
        }
    }

	//退出的时候移除悬浮框
	@Override
	public void finish() {
		// Closes the float view after finishing. This runs on both the init-failure path and the
		// game-exit path.
		super.finish();
		BDGameSDK.closeFloatView(this);
	}

	@Override
	public void destroy(){
	    // Shows the SDK's exit flow on the UI thread. Unity gets "sdkLogout" and the activity
	    // finishes only inside onGameExit.
	    this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 用户点击退出回调
                BDGameSDK.gameExit(MainActivity.this, new OnGameExitListener() {

                    @Override
                    public void onGameExit() {
                        callback("sdkLogout", 0, "");
                        finish();
                    }
                });
            }
        });
	}
	
    /**
     * json通信unity
     * @param json
     */
    private static void unity3dSendMessage(String json) {
        UnityPlayer.UnitySendMessage("Xmain", "SdkMessageHandler", json);
    }

    /**
     * 封装通信json的结构
     * @param callbackType
     * @param code
     * @param data
     */
    private static void callback(String callbackType, int code, Object data) {
        // Builds the envelope {platform, callbackType, code, data}. For example, callback("init",
        // 0, "init success") sends platform "baidu", callbackType "init", code 0 and data "init
        // success". A JSONObject passed as data is nested rather than turned into a string. Any
        // error is printed and nothing is sent.
        try { 
            JSONObject jobj = new JSONObject();
            jobj.put("platform", "baidu"); //平台
            jobj.put("callbackType", callbackType); //回调方法
            jobj.put("code", code); //状态码
            jobj.put("data", data); //数据
            unity3dSendMessage(jobj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //TalkingData start

    private boolean talkDataInitComplete = false;

    /**
     * 初始化
     * @param channelId 渠道编号
     * */
    public void TalkingDataInit(String channelId) {
        TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APPCPA_APP_ID", channelId);
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_GA_APP_ID", channelId);
        // Set after both init calls, so onResume and onPause forward to TalkingDataGA from the
        // next resume or pause.
        talkDataInitComplete = true;
    }

    /**
     * 登录
     * @param platformUserID 平台用户ID
     * */
    public void TalkingDataLogin(String platformUserID) {
        TalkingDataAppCpa.onLogin(platformUserID);
    }

    /**
     * 创建角色事件
     * @param platformUserInfo 用户信息
     * */
    public void TalkingDataCreateRole(String platformUserInfo) {
        TalkingDataAppCpa.onCreateRole(platformUserInfo);
    }

    /**
     * 注册
     * @param platformUserID 平台用户ID
     * */
    public void TalkingDataRegister(String platformUserID) {
        TalkingDataAppCpa.onRegister(platformUserID);
    }

    private TDGAAccount GAAccount;

    /**
     * 游戏账户登录
     * */
    public void TalkingDataGAAccount(String gameServer,String accountId,String accountName,String level) {
        // The account object is created once, from the first accountId. Later calls, even with
        // another id, only update the server, name and level on that object. A non-numeric level
        // throws NumberFormatException.
        if (GAAccount == null) {
            GAAccount = TDGAAccount.setAccount(accountId);
        }
        GAAccount.setGameServer(gameServer);
        GAAccount.setAccountName(accountName);
        GAAccount.setLevel(Integer.valueOf(level));
    }

    /**
     * 充值完成
     * @param platformUserID 平台用户ID
     * @param currencyType 币种
     * @param payType 付款方式
     * */
    public void TalkingDataPay(String platformUserID, String orderId, String amount, String currencyType, String payType) {
        // The amount must be integer text, so Integer.valueOf throws on a decimal such as "6.5".
        // The orderId passed to onChargeSuccess pairs with the one given to TalkingDataPayRequest.
        TalkingDataAppCpa.onPay(platformUserID, orderId, Integer.valueOf(amount), currencyType, payType);
        TDGAVirtualCurrency.onChargeSuccess(orderId);
    }

    /**
     * 充值请求
     * @param orderId 订单号
     * @param iapId 商品名（编号）
     * @param currencyAmount 充值金额
     * @param virtualCurrencyAmount 虚拟币数量
     * */
    public void TalkingDataPayRequest(String orderId,String iapId, String currencyAmount,String virtualCurrencyAmount) {
        // Both amounts are parsed as doubles, and the currency and payment type are fixed strings
        // rather than taken from the caller.
        TDGAVirtualCurrency.onChargeRequest(orderId,iapId, Double.valueOf(currencyAmount),"CNY",Double.valueOf(virtualCurrencyAmount),"AliPay");
    }
    /**
     * 虚拟币获得
     * @param virtualCurrencyAmount 虚拟币数量
     * @param reason 获得虚拟币的理由
     * */
    public void TalkingDataGAReward(String virtualCurrencyAmount, String reason) {
        TDGAVirtualCurrency.onReward(Double.valueOf(virtualCurrencyAmount), reason);
    }

    /**
     * 任务事件开始
     * @param missionId 任务Id(编号)
     * */
    public void TalkingDataGABegin(String missionId) {
        TDGAMission.onBegin(missionId);
    }

    /**
     * 任务事件结束
     * @param missionId 任务Id(编号)
     * */
    public void TalkingDataGACompleted(String missionId) {
        TDGAMission.onCompleted(missionId);
    }
    //TalkingData end
}
