/*
 * Shared helpers for the job tests: start runs MainActivity through Robolectric's full setup, and
 * call invokes its methods reflectively. logs and sent read back what the stubs wrote to
 * ShadowLog, so a stub's log text is what the tests check.
 */
package com.syvozo.baidu;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts MainActivity as the manifest does and calls it by name, as the game's script does. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Calls a method of MainActivity by name with string arguments, private ones too. */
	static Object call(MainActivity activity, String name, Object... args) throws Exception {
		for (Class<?> c = MainActivity.class; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				// Matches by name and argument count only, so with two same-count overloads the
				// pick depends on reflection order. A null activity works only for static methods.
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					return m.invoke(activity, args);
				}
			}
		}
		throw new NoSuchMethodException(name + " with " + args.length + " arguments");
	}

	/** What was logged under a tag: the game's messages under "Unity", each stand-in's under its own. */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** The messages the game received for one method of Xmain. */
	static List<String> sent(String method) {
		// UnityPlayer logs each message as Xmain/method: body under the tag Unity.
		String prefix = "Xmain/" + method + ": ";
		return logs("Unity").stream().filter(m -> m.startsWith(prefix)).map(m -> m.substring(prefix.length()))
				.collect(Collectors.toList());
	}
}
