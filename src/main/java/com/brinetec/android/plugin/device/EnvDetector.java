package com.brinetec.android.plugin.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Runs a shell command of a check and gives what it printed. */
public class EnvDetector {
    public enum Command {
        /**
         * The line goes to Runtime.exec as-is and is split on whitespace.
         */
        CHECK_ROOT("/system/xbin/which su");

        final String line;

        Command(String line) {
            this.line = line;
        }
    }

    /** The lines the command printed; null when it printed none or could not run. */
    public List<String> runCommand(Command command) {
        List<String> lines = new ArrayList<>();
        try {
            Process process = Runtime.getRuntime().exec(command.line);
            // Only standard output is read, until the process closes it.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            }
        } catch (Exception e) {
            Logger.logError(DeviceUtils.getStackTraceString(e));
            return null;
        }
        return lines.isEmpty() ? null : lines;
    }
}
