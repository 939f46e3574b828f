/*
 * Holds the state for a rate-us dialog: the preferences, store-link and email collaborators passed
 * in, and one stream of redirect targets that observers read through the read-only actions view.
 * The constructor only wires these fields and sets the starting index.
 */
package com.velbero.app.feature.rateus.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Job;

import app.logger.Logger2;

import app.menu.MenuCallback;

import app.trace.StackTraceFilter;

import app.ui.base.ObserverWrappingLiveData;

import config3.ClockHolder;

public final class RateUsDialogViewModel extends ViewModel {
	public static final Logger2 logger = Logger2.Companion.create(Logger2.Companion, null, 1);

	public enum RedirectTarget {
		REDIRECT_PLAYSTORE,
		REDIRECT_EMAIL
	}
	public final MenuCallback  storeLinks;
	public final StackTraceFilter  emailSender;
	public Job  pendingListener;
	public int  lastIndex;
	public final ObserverWrappingLiveData<RedirectTarget>  actionEvents;
	public final LiveData<RedirectTarget>  actions;
	public final ClockHolder preferences;
	public MenuCallback.Destination redirectAction;
	public RateUsDialogViewModel(ClockHolder preferences, MenuCallback storeLinks, StackTraceFilter emailSender) {
		this.preferences=preferences;
		this.storeLinks=storeLinks;
		this.emailSender=emailSender;
		actionEvents=(new ObserverWrappingLiveData<>(null, 1));
		// The same object as actionEvents, typed as LiveData so observers can read the redirect
		// events but not post them.
		actions=actionEvents;
		// Starts at -1, which marks that no index has been recorded, since any real index is zero
		// or greater.
		lastIndex= -1;
	}
}
