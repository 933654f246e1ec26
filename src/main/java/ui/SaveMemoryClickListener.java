package ui;

import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.Toast;

import net.youmi.android.offers.PointsManager;

import utils.AppSettings;

class SaveMemoryClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;
    private final SeekBar seekBar;

    SaveMemoryClickListener(SettingActivity param,SeekBar seekBar){
        this.activity = param;
        this.seekBar=seekBar;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
//消费积分
        String msg;
        // Ten points are spent on every save, then the seek bar progress is stored as the memory
        // value in MB.
        PointsManager.getInstance(activity).spendPoints(10);
        AppSettings.setMinRam(seekBar.getProgress());
        msg = "设置已生效";
//弹出Toast提示消息
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
