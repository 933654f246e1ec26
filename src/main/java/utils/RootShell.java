package utils;

import java.io.IOException;
import java.io.OutputStream;

public class RootShell {

    /**
     * forceStopApp opens and closes this su process on each call.
     */
    private static Process suProcess;

    private static void ensureShell() {
        if(suProcess==null){
            try {
                // If su cannot start, suProcess stays null and the stop command is skipped.
                suProcess = Runtime.getRuntime().exec("su");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void forceStopApp(String packageName) {
        ensureShell();
        writeForceStop(packageName);
        closeShell();
    }

    private static void closeShell() {
        if(suProcess!=null) {
            try {
                // Closing stdin ends the shell's input so it can exit after the queued command;
                // once it has, its output pipes are closed and nulling the field lets the next
                // call start a fresh shell.
                suProcess.getOutputStream().close();
                suProcess.waitFor();
                suProcess.getInputStream().close();
                suProcess.getErrorStream().close();
                suProcess=null;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static void writeForceStop(String packageName) {
        // no root shell could be started
        if (suProcess == null) {
            return;
        }
        OutputStream outputStream = suProcess.getOutputStream();
        // The trailing newline makes the shell run the command.
        String command = "am force-stop " + packageName + " \n";
        try {
            outputStream.write(command.getBytes());
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
