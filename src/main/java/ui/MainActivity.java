/*
 * Main screen: it shows the points balance and the cleaning log, and lets the user turn the
 * cleaning service on and off, open settings or open the offers wall. onCreate sets up the offers
 * library, registers for points changes and earnings, checks root and registers a
 * LogUpdateReceiver for the update-log action. It then fills the views and starts ClearService
 * with its schedule. Log entries are written and read through BackgroundCleaner, and refreshLog
 * rebuilds the whole text from the stored list. serviceRunning is the activity's own record of
 * whether cleaning is on, and it drives the power toggle and the back key.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.stericson.RootTools.RootTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.youmi.android.AdManager;
import net.youmi.android.offers.EarnPointsOrderList;
import net.youmi.android.offers.OffersBrowserConfig;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsEarnNotify;
import net.youmi.android.offers.PointsManager;

import services.ClearService;

import utils.BackgroundCleaner;
import utils.ClearScheduler;

import xyz.kobs.ramguardian.R;

public class MainActivity extends Activity implements View.OnClickListener,PointsChangeNotify,
								PointsEarnNotify{
	/**
	 * Package-private so ScrollToBottomTask can scroll it.
	 */
	ScrollView logScroll;
	private ImageView powerButton,settingButton,resourceButton;
	private TextView logView,pointsView;
	/**
	 * Starts true to match the service start in onCreate; it is not read back from the service, so
	 * each new activity instance starts at true.
	 */
	private boolean serviceRunning=true;
	private LogUpdateReceiver logReceiver;
	/**
	 * Must run after setContentView, since it looks up views; it writes a start entry, then
	 * redraws the log.
	 */
	private void initViews(){
		pointsView=(TextView)findViewById(R.id.points);
		//得到积分余额查询器
        PointsManager pointsManager = PointsManager.getInstance(this);
        int points = pointsManager.queryPoints();
        pointsView.setText("积分余额："+points);
		logView=(TextView)findViewById(R.id.log);
		logScroll=(ScrollView)findViewById(R.id.logScroll);
		powerButton=(ImageView)findViewById(R.id.power);
		settingButton=(ImageView)findViewById(R.id.setting);
		resourceButton=(ImageView)findViewById(R.id.resource);
		powerButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		resourceButton.setOnClickListener(this);
		//更新日志信息
		List<String> logList=new ArrayList<String>();
		SimpleDateFormat fmtDateTime=new SimpleDateFormat("HH:mm:ss");
		logList.add("时间:"+fmtDateTime.format(new Date())+"\t\t已开启守护");
		BackgroundCleaner mgr=new BackgroundCleaner(this);
		mgr.saveClearInfo(logList);
		refreshLog();
	}
	// 检测root权限
	private void checkRoot(){
		boolean rootAvailable = RootTools.isRootAvailable();
		if (rootAvailable){
			Log.d("MainActivity", "手机已root");
			boolean rootAccessGiven = RootTools.isAccessGiven();
			//判断是否有root访问权限
			if (rootAccessGiven){
				//已获得root权限
				BackgroundCleaner.setUseRoot(true);
				Log.d("MainActivity", "已获取root权限");
				
			}else{
				//能执行 su 命令，但无root访问权限
				BackgroundCleaner.setUseRoot(false);
				Log.d("MainActivity", "无法获取root权限");
			}
		}else{
			Log.d("MainActivity", "手机未root");
		}
	}
	/**
	 * Joins every stored entry with a trailing newline, so ["a","b"] shows as "a\nb\n"; an empty
	 * list shows the placeholder text instead.
	 */
	public void refreshLog() {
		// 获取最新的清理信息
		BackgroundCleaner mgr = new BackgroundCleaner(MainActivity.this);
		List<String> clearList = mgr.getClearInfo();
		if (clearList.size() != 0) {
			StringBuilder sb = new StringBuilder();
			for (String e : clearList) {
				sb.append(e).append("\n");
			}
			// The scroll is posted to the view's queue rather than run here, so it happens after
			// the new text has been handled by the view.
			logView.setText(sb.toString());
			//滚动到底部
			logScroll.post(new ScrollToBottomTask(this));
		} else {
			logView.setText("暂无日志信息");
		}
	}
	@Override
	public void onClick(View v) {
		
        switch (v.getId()) {
	        case R.id.power:
				// The stop flag is set before stopService, so ClearService.onDestroy does not
				// start itself again.
				if (serviceRunning){
					powerButton.setImageResource(R.drawable.power_on);
					ClearScheduler.cancelClear(this); //取消定时清理
					ClearService.setStopRequested(true);
					Intent intent = new Intent("xyz.kobs.ramguardian.services.ClearService");
					intent.setClass(this, ClearService.class);
					stopService(intent);
					serviceRunning=false;
					//更新日志信息
					List<String> logList=new ArrayList<String>();
					SimpleDateFormat fmtDateTime=new SimpleDateFormat("HH:mm:ss");
					logList.add("时间:"+fmtDateTime.format(new Date())+"\t\t已关闭守护");
					BackgroundCleaner mgr=new BackgroundCleaner(this);
					mgr.saveClearInfo(logList);
				}else{
					powerButton.setImageResource(R.drawable.power_off);
					// The stop flag is cleared before starting, so later destroys of the service
					// restart it again.
					ClearService.setStopRequested(false);
					Intent intent = new Intent("xyz.kobs.ramguardian.services.ClearService");
					intent.setClass(this, ClearService.class);
					startService(intent);
					ClearScheduler.scheduleClear(this); //定时清理
					serviceRunning=true;
					//更新日志信息
					List<String> logList=new ArrayList<String>();
					SimpleDateFormat fmtDateTime=new SimpleDateFormat("HH:mm:ss");
					logList.add("时间:"+fmtDateTime.format(new Date())+"\t\t已开启守护");
					BackgroundCleaner mgr=new BackgroundCleaner(this);
					mgr.saveClearInfo(logList);
				}
				// Runs after either branch, so the entry just saved shows at once.
				refreshLog();
	            break;
	        case R.id.setting:
	            startActivity(new Intent(this, SettingActivity.class));//启动设置页面
	            break;
	        //推荐软件
	        case R.id.resource:
	        	OffersBrowserConfig.setBrowserTitleText("资源推荐");
	        	//展示积分墙，并传入积分墙关闭时的监听对象
	        	OffersManager.getInstance(this).showOffersWall(new OffersWallCloseListener(this));
	            break;
	        default:
	            break;
        }
    
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏顶部标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested before the content is set, as Android requires window
		// features before content.
		setContentView(R.layout.activity_main);
		// 有米接口初始化
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET");
		OffersManager.getInstance(this).onAppLaunch();
		
		// 注册积分监听器
        PointsManager.getInstance(this).registerNotify(this);
		// 注册赚取积分监听器
        PointsManager.getInstance(this).registerPointsEarnNotify(this);
		//设置积分墙标题栏颜色
		OffersBrowserConfig.setBrowserTitleBackgroundColor(Color.parseColor("#222222"));
		// 关闭调试日志
		AdManager.getInstance(this).setEnableDebugLog(false);
		checkRoot();
		//清理日志更新广播接收器
		logReceiver=new LogUpdateReceiver(this);
		// Listens for the update-log action; the receiver is released in onDestroy.
		IntentFilter filter=new IntentFilter();
		filter.addAction("xyz.kobs.ramguardian.action.UPDATE_LOG");
		registerReceiver(logReceiver, filter);
		initViews();
		refreshLog();
		Intent intent = new Intent("xyz.kobs.ramguardian.services.ClearService");
		intent.setClass(this, ClearService.class);
		startService(intent);
		ClearScheduler.scheduleClear(this); //定时清理
	}
	@Override
	protected void onDestroy() {
        //注销积分监听器
        PointsManager.getInstance(this).unRegisterNotify(this);
        //注销赚取积分监听器
        PointsManager.getInstance(this).unRegisterPointsEarnNotify(this);
		//在此处调用onAppExit
		OffersManager.getInstance(this).onAppExit();
		//注销清理信息更新广播接收器
		unregisterReceiver(logReceiver);
		// Each registration made in onCreate has been released above, before the superclass
		// teardown.
		super.onDestroy();
	}
	// 重载返回键响应，修改为后台运行
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	boolean isDown;
        // 监控/拦截/屏蔽返回键
        if (KeyEvent.KEYCODE_BACK == keyCode&&serviceRunning) {  
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            isDown = true;
        } else {
        	isDown = super.onKeyDown(keyCode, event);
        }

        return isDown;
    }
    
    // 积分余额改变事件
    @Override
    public void onPointBalanceChange(int pointBalance) {
    	// 更新积分余额显示
        pointsView.setText("积分余额："+pointBalance);
    }
    
    // 赚取积分事件
    @Override
    public void onPointEarn(Context context, EarnPointsOrderList orderList) {
        // One long toast per earned order, so three orders queue three toasts.
        for (int i = 0; i < orderList.size(); i++) {
            Toast.makeText(this, orderList.get(i).getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
