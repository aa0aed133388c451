/*
 * Declares an Android activity with no overrides, so all its behavior comes from Capacitor's
 * BridgeActivity.
 */
package com.valletix.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
