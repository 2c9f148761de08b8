// Stand-in for Appnext's ad creative types.
package com.appnext.core;

public enum AppnextAdCreativeType { STATIC, VIDEO }
