/*
 * Reads the saved clear mode as an int from the "ClearMode" preferences file, returning 0 when
 * none is stored.
 */
package utils;

import android.content.Context;

public class ClearModeConfig {

    private Context context;

    public ClearModeConfig(Context context) {
        this.context = context;
    }

    public int getMode(){
        return context.getSharedPreferences("ClearMode",Context.MODE_PRIVATE).getInt("mode",0);
    }
}
