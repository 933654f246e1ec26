/*
 * Settings screen with two seek bars, loaded from AppSettings: the cleaning interval in minutes
 * and the memory to keep in MB. Dragging updates the labels and pushes values below the minimums
 * of 1 and 50 back up. Releasing a bar checks the points balance. Below 10 points a dialog offers
 * the earn-points wall; otherwise a confirm dialog for that bar hands it to a save listener, and
 * declining goes to a refresh listener. The balance label follows the points manager's change
 * notifications.
 */
package ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;

import utils.AppSettings;

import xyz.kobs.ramguardian.R;

public class SettingActivity extends android.support.v7.a.f implements SeekBar.OnSeekBarChangeListener,PointsChangeNotify{
	SeekBar intervalSeekBar,ramSeekBar;
	TextView intervalText,ramText;
	private TextView pointsView;
	private ImageView returnButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏顶部标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
        // 注册积分监听器
        PointsManager.getInstance(this).registerNotify(this);
		pointsView=(TextView)findViewById(R.id.points);
		//得到积分余额查询器
        PointsManager pointsManager = PointsManager.getInstance(this);
        int points = pointsManager.queryPoints();
        pointsView.setText("积分余额："+points);
		intervalSeekBar=(SeekBar) findViewById(R.id.intervalSeekBar);
		ramSeekBar=(SeekBar) findViewById(R.id.ramSeekBar);
		intervalText=(TextView)findViewById(R.id.tv_interval);
		ramText=(TextView)findViewById(R.id.tv_minRam);
		//获取保存的设置
		intervalSeekBar.setProgress(AppSettings.getClearInterval());
		intervalText.setText("清理间隔:"+AppSettings.getClearInterval()+"分钟");
		ramSeekBar.setProgress(AppSettings.getMinRam());
		ramText.setText("内存保持:"+AppSettings.getMinRam()+" MB");
		// Listeners are attached only after the stored values are in place.
		intervalSeekBar.setOnSeekBarChangeListener(this);
		ramSeekBar.setOnSeekBarChangeListener(this);
		//关闭设置界面iv
		returnButton=(ImageView)findViewById(R.id.settingReturn);
		returnButton.setOnClickListener(new FinishOnClickListener(this));
	}
	/**
	 * A value below the minimum is pushed back up, and setProgress calls back into this method
	 * with the minimum, which then sets the label. Example: dragging the memory bar to 30 sets it
	 * to 50, and the second call shows 50 MB.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (seekBar.equals(intervalSeekBar)){
			if (progress<1){
				seekBar.setProgress(1);
			}else{
				intervalText.setText("清理间隔:"+progress+"分钟");
			}
		}else if(seekBar.equals(ramSeekBar)){
			if(progress<50){
				seekBar.setProgress(50);
			}else{
				ramText.setText("内存保持:"+progress+" MB");
			}
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
        // 查询当前积分余额
        PointsManager pointsManager = PointsManager.getInstance(this);
        // The balance is queried again on every release, and the 10-point threshold matches the
        // dialog text.
        int points = pointsManager.queryPoints();

        // 如果当前积分余额小于10，则提示积分不足
        if (points < 10) {
            // 保存设置需要消耗10个积分，如果用户手上没有足够的分数，则提示其赚取积分。
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("保存设置需要消耗10积分，当前的积分不足\n点击确认跳转至免费赚取积分页面，感谢对开发者的支持！");
            builder.setPositiveButton("确认", new EarnPointsClickListener(this));
            builder.setNegativeButton("残忍拒绝",new RefreshStatusClickListener(this));
            builder.create().show();
        } else {
        	// The bar that was released picks the dialog and the save listener, which receives the
        	// bar along with the activity.
        	if (seekBar.equals(intervalSeekBar)){
    			AlertDialog.Builder builder = new AlertDialog.Builder(this);
    			builder.setMessage("清理时间间隔："+seekBar.getProgress()+"分钟\n是否需要保存？");
    			builder.setPositiveButton("是", new SaveIntervalClickListener(this, seekBar));
    			builder.setNegativeButton("否",new RefreshStatusDialogClickListener(this));
    			builder.create().show();
    		}else if(seekBar.equals(ramSeekBar)){
    			AlertDialog.Builder builder = new AlertDialog.Builder(this);
    			builder.setMessage("内存保持："+seekBar.getProgress()+"MB\n是否需要保存？");
    			builder.setPositiveButton("是", new SaveMemoryClickListener(this, seekBar));
    			builder.setNegativeButton("否",new RefreshStatusAlertListener(this));
    			builder.create().show();
    		}
        }
	}

    // 积分余额改变事件
    @Override
    public void onPointBalanceChange(int pointBalance) {
    	// 更新积分余额显示
        pointsView.setText("积分余额："+pointBalance);
    }
    
}
