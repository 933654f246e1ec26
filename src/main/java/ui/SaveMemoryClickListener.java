package ui;

import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.Toast;

import net.youmi.android.offers.PointsManager;

import utils.AppSettings;

class SaveMemoryClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;
    private final SeekBar seekBar;

    SaveMemoryClickListener(SettingActivity activity,SeekBar seekBar){
        this.activity = activity;
        this.seekBar=seekBar;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //消费积分
        // Ten points are spent on every save, then the seek bar progress is stored as the memory
        // value in MB.
        PointsManager.getInstance(activity).spendPoints(10);
        AppSettings.setMinRam(seekBar.getProgress());
        //弹出Toast提示消息
        Toast.makeText(activity, "设置已生效", Toast.LENGTH_SHORT).show();
    }
}
