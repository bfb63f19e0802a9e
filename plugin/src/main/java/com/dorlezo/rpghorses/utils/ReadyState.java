/*
 * Result of one Casting.progress() call: failed, still running, or finished.
 */
package com.dorlezo.rpghorses.utils;

public enum ReadyState {

	INTERRUPTED,
	CASTING,
	COMPLETED
	
}
