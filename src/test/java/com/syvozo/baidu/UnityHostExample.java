/*
 * Replays a file of tab-separated calls against a started MainActivity, printing each call, its
 * result or failure and any new toast, with Android logs streamed to standard output. It makes no
 * assertions.
 */
package com.syvozo.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the game script's part: starts the app, then calls MainActivity by name, one call a line of
 * the file given as -Dcalls=FILE (the method's name and its string arguments, separated by tabs).
 * Run: mvn -B test -Dtest=UnityHostExample -Dcalls=FILE
 */
public class UnityHostExample extends JobTest {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity activity = start();
		Toast shown = ShadowToast.getLatestToast();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.isEmpty()) {
				continue;
			}
			// Limit -1 keeps trailing empty fields, so a line ending in a tab passes an empty last
			// argument.
			String[] parts = line.split("\t", -1);
			Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
			System.out.println("> " + String.join(" ", parts));
			try {
				Object result = call(activity, parts[0], args);
				// Runs the work the call posted to the main looper, so its logs and toasts appear
				// under this call's line.
				shadowOf(Looper.getMainLooper()).idle();
				if (result != null) {
					System.out.println("returned: " + result);
				}
			} catch (Exception e) {
				System.out.println("failed: " + (e.getCause() != null ? e.getCause() : e));
			}
			// Toasts are compared by identity, so a new toast with the same text still prints.
			if (ShadowToast.getLatestToast() != shown) {
				shown = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
