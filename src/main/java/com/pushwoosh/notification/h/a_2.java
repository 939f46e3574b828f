package com.pushwoosh.notification.h;

import android.app.NotificationManager;

import com.pushwoosh.notification.PushMessage;
import com.pushwoosh.repository.RepositoryModule;

public final class a_2 {

	private static final long[] a = new long[]{0, 150, 50, 150};

	// Maps the message priority to a notification importance level.
	public static int a(PushMessage message) {
		// Priorities -2 and -1 map to LOW, 0 maps to DEFAULT, 1 and 2 map to HIGH; any other value
		// gets -1000, which is outside the importance constants.
		int priority = message.getPriority();
		if (priority != -2 && priority != -1) {
			if (priority != 0) {
				if (priority != 1 && priority != 2) {
					return -1000;
				} else {
					return NotificationManager.IMPORTANCE_HIGH;
				}
			} else {
				return NotificationManager.IMPORTANCE_DEFAULT;
			}
		} else {
			return NotificationManager.IMPORTANCE_LOW;
		}
	}

	// Prefixes the name with "pushwoosh_" and replaces whitespace with underscores.
	public static String a(String name) {
		return name.contains(" ") || !name.startsWith("pushwoosh_") ? "pushwoosh_" + name.trim().replaceAll("\\s+", "_").toLowerCase() : name;
	}

	/**
	 * Returns the shared static array itself, so a caller writing into it changes the value for
	 * every later caller.
	 */
	public static long[] a() {
		return a;
	}

	// Channel name from the message bundle, falling back to the notification preferences.
	public static String b(PushMessage message) {
		// A value carried in the message takes precedence over the stored preference.
		String channelName = com.pushwoosh.notification.c_2.r(message.toBundle());
		return channelName == null ? RepositoryModule.getNotificationPreferences().a().get() : channelName;
	}
}
